/*
 * JSON body, read and written through a generated Moshi adapter, that targets a message at an
 * area. It carries the text, start and end times and receiver count. It also holds a circle from
 * latitude, longitude and radius with its address, plus the dispatch moment, receiver gender and
 * age bounds, and the device.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LbsCreateRequestDto(
    @param:Json(name = "text") val text: String,
    @param:Json(name = "start_time") val startTime: Long,
    @param:Json(name = "end_time") val endTime: Long,
    @param:Json(name = "receiver_count") val receiverCount: Int,
    @param:Json(name = "latitude") val latitude: Double,
    @param:Json(name = "longitude") val longitude: Double,
    @param:Json(name = "radius") val radius: Int,
    @param:Json(name = "address") val address: String,
    @param:Json(name = "dispatch_moment") val dispatchMoment: String,
    @param:Json(name = "receiver_gender") val receiverGender: String,
    @param:Json(name = "receiver_age_from") val receiverAgeFrom: Int,
    @param:Json(name = "receiver_age_to") val receiverAgeTo: Int,
    @param:Json(name = "device") val device: String,
)
