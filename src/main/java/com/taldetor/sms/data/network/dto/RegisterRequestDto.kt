/*
 * Registration request body; every field is required and non-null, with camelCase properties
 * mapped to snake_case JSON keys.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json

data class RegisterRequestDto(
    @Json(name = "plan_id")
    val planId: Int,
    
    @Json(name = "person_type")
    val personType: String,
    
    @Json(name = "username")
    val username: String,
    
    @Json(name = "first_name")
    val firstName: String,
    
    @Json(name = "last_name")
    val lastName: String,
    
    @Json(name = "national_code")
    val nationalCode: String,
    
    @Json(name = "mobile")
    val mobile: String,
    
    @Json(name = "redirect_url")
    val redirectUrl: String
)
