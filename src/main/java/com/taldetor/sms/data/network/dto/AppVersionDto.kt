package com.taldetor.sms.data.network.dto

import com.squareup.moshi.JsonClass

/**
 * JSON model with a generated Moshi adapter; the version may be null.
 */
@JsonClass(generateAdapter = true)
data class AppVersionDto(
    val version: String?,
)
