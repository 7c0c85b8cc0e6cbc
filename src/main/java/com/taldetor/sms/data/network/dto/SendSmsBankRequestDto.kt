/*
 * Request body that sends one text from a line to recipients drawn from banks, each chosen by id
 * with a limit and offset window.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike the simple send, recipients here has no default and cannot be null.
 */
@JsonClass(generateAdapter = true)
data class SendSmsBankRequestDto(
    @param:Json(name = "text") val text: String,
    @param:Json(name = "recipients") val recipients: List<SmsBankRecipientItemDto>,
    @param:Json(name = "line_number") val lineNumber: String,
    @param:Json(name = "number_format") val numberFormat: String,
    @param:Json(name = "schedule") val schedule: String?
)
