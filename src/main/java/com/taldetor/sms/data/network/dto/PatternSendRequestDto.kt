/*
 * Request body for sending a pattern-based message to one recipient, mapping camelCase properties
 * to snake_case keys such as line_number.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The attributes and schedule properties have defaults, so callers may leave them out.
 */
@JsonClass(generateAdapter = true)
data class PatternSendRequestDto(
    @Json(name = "code")
    val code: String,
    @Json(name = "recipient")
    val recipient: String,
    @Json(name = "attributes")
    val attributes: Map<String, String> = emptyMap(),
    @Json(name = "line_number")
    val lineNumber: String,
    @Json(name = "number_format")
    val numberFormat: String,
    @Json(name = "schedule")
    val schedule: String? = null
)
