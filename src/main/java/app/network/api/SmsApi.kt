/*
 * Declares the Retrofit endpoints for sending an SMS in three ways and for pricing a send. Each
 * one posts a single request object as the body and returns the raw HTTP response, so callers read
 * the status and parse the body themselves.
 */
package app.network.api

import com.taldetor.sms.data.network.dto.SendSimpleRequestDto
import com.taldetor.sms.data.network.dto.SendSmsBankRequestDto
import com.taldetor.sms.data.network.dto.SendSmsKeywordsRequestDto
import com.taldetor.sms.data.network.dto.SmsCalculateCostRequestDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The paths have no leading slash, so Retrofit resolves them under the base URL's path.
 */
interface SmsApi {

    @POST("ws/v1/sms/simple")
    suspend fun sendSimple(@Body body: SendSimpleRequestDto): Response<ResponseBody>

    @POST("ws/v1/sms/bank")
    suspend fun sendToNumberBank(@Body body: SendSmsBankRequestDto): Response<ResponseBody>

    @POST("ws/v1/sms/keywords")
    suspend fun sendKeywords(@Body body: SendSmsKeywordsRequestDto): Response<ResponseBody>

    @POST("ws/v1/sms/calculate-cost")
    suspend fun calculateCost(@Body body: SmsCalculateCostRequestDto): Response<ResponseBody>
}
