/*
 * One bank selection inside a bank send, made of a bank id plus a limit and offset window.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsBankRecipientItemDto(
    @param:Json(name = "bank_id") val bankId: Long,
    @param:Json(name = "limit") val limit: Int,
    @param:Json(name = "offset") val offset: Int
)
