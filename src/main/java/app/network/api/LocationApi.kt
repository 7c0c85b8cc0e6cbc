/*
 * Loads provinces and cities page by page; Retrofit omits any null query value, so page and
 * hasAnyBanks are optional.
 */
package app.network.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationApi {
    @GET("provinces")
    suspend fun provinces(@Query("page") page: Int?): Response<ResponseBody>

    /**
     * provinceId is a String here, while BankApi takes it as an Int.
     */
    @GET("cities")
    suspend fun cities(
        @Query("province_id") provinceId: String,
        @Query("page") page: Int?,
        @Query("has_any_banks") hasAnyBanks: Int?,
    ): Response<ResponseBody>
}
