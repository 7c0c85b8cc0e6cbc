package contacts

import phonebook.PhonebookAttribute

/** One server phonebook in the phonebook list; recordCount is its number of contacts. */
data class PhonebookContactRow(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val recordCount: Int,
    @JvmField val attributes: List<PhonebookAttribute>,
)
