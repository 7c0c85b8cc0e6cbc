/*
 * One contact entry in a bulk phonebook upsert; only mobile is required, and the other fields
 * default to null or empty.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhonebookBulkUpsertItemDto(
    @Json(name = "prefix")
    val prefix: String? = null,
    @Json(name = "mobile")
    val mobile: String,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "attributes")
    val attributes: List<PhonebookContactAttributeDto> = emptyList()
)
