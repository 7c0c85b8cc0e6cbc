/*
 * Queries the number bank list by province, city and search text.
 */
package app.network.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface BankApi {
    /**
     * Retrofit leaves a null includePublicBanks or page out of the URL, while province, city and
     * search are always sent.
     */
    @GET("ws/v1/number_bank")
    suspend fun banks(
        @Query("province_id") provinceId: Int,
        @Query("city_id") cityId: Int,
        @Query("search") search: String,
        @Query("include_public_banks") includePublicBanks: Int?,
        @Query("page") page: Int?,
    ): Response<ResponseBody>
}
