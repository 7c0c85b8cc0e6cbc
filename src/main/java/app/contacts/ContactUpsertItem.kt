package app.contacts

import com.taldetor.sms.data.network.dto.PhonebookContactAttributeDto

/** One contact for the phonebook bulk upsert: its mobile, an optional name and attribute values. */
data class ContactUpsertItem(
    val mobile: String,
    val name: String? = null,
    val attributes: List<PhonebookContactAttributeDto> = emptyList(),
)
