/*
 * JSON body for an account charge; the gateway may be null.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json

data class AccountChargeRequestDto(
    @Json(name = "amount") val amount: String,
    @Json(name = "gateway") val gateway: String?,
)
