/*
 * Lists, reads, creates and updates patterns and sends pattern messages. Create and update take a
 * prebuilt RequestBody rather than a DTO, so the caller chooses the serialized form and content
 * type. sendPattern, unlike the other four calls, takes no tag at all and uses a typed
 * PatternSendRequestDto body.
 */
package app.network.api

import app.network.interceptor.MiteTroAuthTag
import com.taldetor.sms.data.network.dto.PatternSendRequestDto
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * These four calls take a MiteTroAuthTag with no default: a call-thanks request passes one, any
 * other passes null, which leaves the request untagged.
 */
interface PatternApi {
    @GET("ws/v1/patterns")
    suspend fun list(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Tag miteTroAuthTag: MiteTroAuthTag?,
    ): Response<ResponseBody>

    /**
     * The code is placed in the path, and Retrofit URL-encodes it.
     */
    @GET("ws/v1/patterns/{code}")
    suspend fun detail(
        @Path("code") code: String,
        @Tag miteTroAuthTag: MiteTroAuthTag?,
    ): Response<ResponseBody>

    @POST("ws/v1/patterns")
    suspend fun create(
        @Body body: RequestBody,
        @Tag miteTroAuthTag: MiteTroAuthTag?,
    ): Response<ResponseBody>

    @PUT("ws/v1/patterns")
    suspend fun update(
        @Body body: RequestBody,
        @Tag miteTroAuthTag: MiteTroAuthTag?,
    ): Response<ResponseBody>

    @POST("ws/v1/sms/pattern")
    suspend fun sendPattern(@Body body: PatternSendRequestDto): Response<ResponseBody>
}
