/*
 * One phonebook slice in a simple send, made of the phonebook id plus the offset and limit of
 * entries to include.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsPhonebookItemDto(
    @param:Json(name = "id") val id: Long,
    @param:Json(name = "offset") val offset: Int,
    @param:Json(name = "limit") val limit: Int
)
