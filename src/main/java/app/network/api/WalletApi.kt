package app.network.api

import app.network.interceptor.MiteTroAuthTag
import com.taldetor.sms.data.network.dto.WalletChargeRequestDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Tag

interface WalletApi {
    @GET("ws/v1/account/profile")
    suspend fun getProfile(): Response<ResponseBody>

    @GET("ws/v1/account/balance")
    suspend fun getBalance(): Response<ResponseBody>

    /**
     * Same endpoint as getBalance, but the key travels in the Api-Key header and the default tag
     * marks the request for interceptors reading MiteTroAuthTag.
     */
    @GET("ws/v1/account/balance")
    suspend fun getBalanceForMiteTro(
        @Header("Api-Key") apiKey: String,
        @Tag miteTroAuthTag: MiteTroAuthTag = MiteTroAuthTag(),
    ): Response<ResponseBody>

    @POST("ws/v1/account/wallet/charge")
    suspend fun chargeWallet(
        @Body body: WalletChargeRequestDto,
    ): Response<ResponseBody>
}
