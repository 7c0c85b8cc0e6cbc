/*
 * Login request body whose JSON keys match the property names; method may be null.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json

data class LoginRequestDto(
    @Json(name = "username")
    val username: String,
    
    @Json(name = "password")
    val password: String,
    
    @Json(name = "method")
    val method: String?
)
