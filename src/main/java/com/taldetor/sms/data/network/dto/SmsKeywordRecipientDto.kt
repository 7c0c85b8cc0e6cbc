/*
 * One keyword-send recipient, made of a mobile number and the var1 string that goes with it.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsKeywordRecipientDto(
    @param:Json(name = "mobile") val mobile: String,
    @param:Json(name = "var1") val var1: String
)
