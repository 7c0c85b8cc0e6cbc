/*
 * Single-contact upsert body that uses the same attribute entries as the bulk item.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * phonebookDataId defaults to null, but name has no default, so callers must pass it even when it
 * is null.
 */
@JsonClass(generateAdapter = true)
data class PhonebookContactUpsertDto(
    @Json(name = "phone_book_id")
    val phonebookId: Long,
    @Json(name = "phone_book_data_id")
    val phonebookDataId: Long? = null,
    @Json(name = "prefix")
    val prefix: String? = null,
    @Json(name = "mobile")
    val mobile: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "attributes")
    val attributes: List<PhonebookContactAttributeDto> = emptyList()
)
