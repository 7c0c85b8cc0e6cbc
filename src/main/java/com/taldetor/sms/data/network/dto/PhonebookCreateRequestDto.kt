/*
 * Phonebook creation body; attributes is a nullable list of Int values that defaults to null.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhonebookCreateRequestDto(
    @Json(name = "title")
    val title: String,
    @Json(name = "attributes")
    val attributes: List<Int>? = null
)
