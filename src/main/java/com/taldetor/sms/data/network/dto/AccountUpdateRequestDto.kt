/*
 * JSON body updating an account's name, email and mobile; each field may be null.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json

data class AccountUpdateRequestDto(
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "mobile") val mobile: String?,
)
