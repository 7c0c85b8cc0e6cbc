/*
 * Declares the authentication endpoints as suspend Retrofit calls. Each returns the raw
 * ResponseBody inside Response, so parsing and status handling are left to the caller.
 */
package app.network.api

import com.taldetor.sms.data.network.dto.LoginRequestDto
import com.taldetor.sms.data.network.dto.RegisterRequestDto
import com.taldetor.sms.data.network.dto.VerifyTwoFactorRequestDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {
    @POST("ws/v1/auth/login")
    suspend fun login(@Body body: LoginRequestDto): Response<ResponseBody>

    @POST("ws/v1/auth/verify-2fa")
    suspend fun verifyTwoFactor(@Body body: VerifyTwoFactorRequestDto): Response<ResponseBody>

    @GET("ws/v1/auth/show_register_form")
    suspend fun showRegisterForm(): Response<ResponseBody>

    @POST("ws/v1/auth/register")
    suspend fun register(@Body body: RegisterRequestDto): Response<ResponseBody>

    /**
     * Posts with no body or parameters, so anything that identifies the session must come from
     * headers added outside this interface.
     */
    @POST("ws/v1/auth/logout")
    suspend fun logout(): Response<ResponseBody>
}
