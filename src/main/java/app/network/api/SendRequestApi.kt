/*
 * Reads send requests as a paged list, the detail of one request, or a paged, filtered list of
 * that request's items. The request id is a String path segment shared by the detail and items
 * calls.
 */
package app.network.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SendRequestApi {
    @GET("ws/v1/send_request")
    suspend fun listSendRequests(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<ResponseBody>

    @GET("ws/v1/send_request/{send_request_id}")
    suspend fun getSendRequestDetail(
        @Path("send_request_id") sendRequestId: String,
    ): Response<ResponseBody>

    /**
     * All four query values are non-null, so every call sends search and status even when they are
     * empty.
     */
    @GET("ws/v1/send_request/{send_request_id}/items")
    suspend fun listSendRequestItems(
        @Path("send_request_id") sendRequestId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("search") search: String,
        @Query("status") status: String,
    ): Response<ResponseBody>
}
