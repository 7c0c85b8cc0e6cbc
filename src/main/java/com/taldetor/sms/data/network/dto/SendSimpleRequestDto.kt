/*
 * Request body that sends one text from a line number to listed numbers, phonebook slices, or
 * both, with an optional schedule.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both recipient lists default to null, but schedule has no default, so callers must pass it even
 * when null.
 */
@JsonClass(generateAdapter = true)
data class SendSimpleRequestDto(
    @param:Json(name = "text") val text: String,
    @param:Json(name = "line_number") val lineNumber: String,
    @param:Json(name = "recipients") val recipients: List<String>? = null,
    @param:Json(name = "selectedPhoneBooks") val selectedPhoneBooks: List<SmsPhonebookItemDto>? = null,
    @param:Json(name = "number_format") val numberFormat: String,
    @param:Json(name = "schedule") val schedule: String?
)
