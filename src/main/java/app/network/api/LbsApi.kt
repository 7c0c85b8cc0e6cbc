/*
 * Covers the lbs request lifecycle (list, detail, create, edit, cancel) plus discounting and
 * paying orders. Create and edit share LbsCreateRequestDto, so a change to that type affects both
 * calls. The order calls instead send each field as a separate multipart part. Every call returns
 * the raw ResponseBody for the caller to parse.
 */
package app.network.api

import com.taldetor.sms.data.network.dto.LbsCreateRequestDto
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface LbsApi {
    @GET("ws/v1/lbs/{lbsId}")
    suspend fun getRequestDetail(@Path("lbsId") lbsId: Long): Response<ResponseBody>

    /**
     * Each RequestBody becomes a form part named by its annotation, so the caller must build
     * orderId and discountCode as text bodies itself.
     */
    @Multipart
    @POST("ws/v1/orders/apply-discount")
    suspend fun applyOrderDiscount(
        @Part("orderId") orderId: RequestBody,
        @Part("discountCode") discountCode: RequestBody,
    ): Response<ResponseBody>

    @Multipart
    @POST("ws/v1/orders/pay")
    suspend fun payOrder(
        @Part("orderId") orderId: RequestBody,
        @Part("paymentSource") paymentSource: RequestBody,
        @Part("redirectUrl") redirectUrl: RequestBody,
    ): Response<ResponseBody>

    /**
     * Uses PATCH on a sub-path with the id in the path and no body.
     */
    @PATCH("ws/v1/lbs/{lbsId}/cancel")
    suspend fun cancelRequest(@Path("lbsId") lbsId: Long): Response<ResponseBody>

    @GET("ws/v1/lbs")
    suspend fun listRequests(@Query("page") page: Int): Response<ResponseBody>

    @POST("ws/v1/lbs")
    suspend fun createRequest(@Body body: LbsCreateRequestDto): Response<ResponseBody>

    @PUT("ws/v1/lbs/{lbsId}")
    suspend fun editRequest(
        @Path("lbsId") lbsId: Long,
        @Body body: LbsCreateRequestDto,
    ): Response<ResponseBody>
}
