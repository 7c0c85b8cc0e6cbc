/*
 * Request body that asks the server to price sending this text to receiverCount recipients from a
 * line in a number format, without naming any recipients.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsCalculateCostRequestDto(
    @param:Json(name = "text") val text: String,
    @param:Json(name = "receiver_count") val receiverCount: Int,
    @param:Json(name = "line_number") val lineNumber: String,
    @param:Json(name = "number_format") val numberFormat: String
)
