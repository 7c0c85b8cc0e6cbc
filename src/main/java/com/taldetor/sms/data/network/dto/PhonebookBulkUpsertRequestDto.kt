/*
 * Bulk upsert body: the target phonebook id, sent as phone_book_id, plus the list of contact
 * items.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhonebookBulkUpsertRequestDto(
    @Json(name = "phone_book_id")
    val phonebookId: Long,
    @Json(name = "items")
    val items: List<PhonebookBulkUpsertItemDto>
)
