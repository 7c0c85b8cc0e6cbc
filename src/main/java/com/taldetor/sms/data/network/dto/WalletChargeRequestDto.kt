/*
 * Request body that charges the wallet by amount and gives a redirect URL.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json

data class WalletChargeRequestDto(
    @param:Json(name = "amount") val amount: Long,
    @param:Json(name = "redirect_url") val redirectUrl: String
)
