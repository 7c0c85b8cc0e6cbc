/*
 * Fetches one inbox page by page and limit and returns the raw body for the caller to parse.
 */
package app.network.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface InboxApi {
    @GET("ws/v1/inbox")
    suspend fun getInbox(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<ResponseBody>
}
