/*
 * Lists accessible lines that match the search text; Retrofit omits a null isDedicated from the
 * query.
 */
package app.network.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LineApi {
    @GET("ws/v1/lines/accessible")
    suspend fun listAccessibleLines(
        @Query("search") search: String,
        @Query("is_dedicated") isDedicated: Boolean?,
    ): Response<ResponseBody>
}
