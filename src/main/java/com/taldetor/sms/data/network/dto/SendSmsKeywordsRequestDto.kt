/*
 * Request body that sends a text to keyword recipients, each a mobile number paired with its own
 * var1 value.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Schedule can be null but has no default, so callers must always supply it.
 */
@JsonClass(generateAdapter = true)
data class SendSmsKeywordsRequestDto(
    @param:Json(name = "text") val text: String,
    @param:Json(name = "line_number") val lineNumber: String,
    @param:Json(name = "recipients") val recipients: List<SmsKeywordRecipientDto>,
    @param:Json(name = "number_format") val numberFormat: String,
    @param:Json(name = "schedule") val schedule: String?
)
