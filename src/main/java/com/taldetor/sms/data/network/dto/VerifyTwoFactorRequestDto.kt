/*
 * Request body that submits a two-factor code, with an optional continuation token and method sent
 * under the keys token and method.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json

data class VerifyTwoFactorRequestDto(
    @param:Json(name = "code") val code: String,
    @param:Json(name = "token") val continuationToken: String?,
    @param:Json(name = "method") val method: String?
)
