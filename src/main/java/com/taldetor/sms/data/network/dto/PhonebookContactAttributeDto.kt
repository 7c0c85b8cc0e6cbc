/*
 * Pairs an attribute id with its value for one contact; the value may be null.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhonebookContactAttributeDto(
    @Json(name = "attribute_id")
    val attributeId: Long,
    @Json(name = "value")
    val value: String?
)
