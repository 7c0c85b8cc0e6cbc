/*
 * Wraps the authentication HTTP endpoints so that each call returns a Result instead of throwing.
 * Requests are built from model objects, a non-2xx response becomes an HttpException, and the body
 * text is passed to a parser. Login and two-factor verification hand both parsing and session
 * saving to LoginResponseParser, while the registration reply is parsed in this class. The one
 * Session instance is passed into those parsers and also written here directly, so successful
 * calls update it as a side effect.
 */
package app.network2

import api.response.LoginResponseParser
import api.response.RegisterFormParser
import api.response.requireSuccessful
import app.network.api.AuthApi
import com.taldetor.sms.data.network.dto.LoginRequestDto
import com.taldetor.sms.data.network.dto.RegisterRequestDto
import com.taldetor.sms.data.network.dto.VerifyTwoFactorRequestDto
import model.LoginResult
import model.RegisterResponse
import model.RegisterSubmission
import model.Session
import model.TwoFactorMethod
import model.TwoFactorVerification
import org.json.JSONObject
import retrofit2.HttpException

class AuthRepository(
    internal val api: AuthApi,
    private val sessionStore: Session,
) {


    suspend fun login(
        username: String,
        password: String,
        method: TwoFactorMethod?,
    ): Result<LoginResult> = runCatching {
        val response = api.login(LoginRequestDto(username, password, method?.toWireValue()))

        // The HttpException is thrown inside runCatching, so callers receive it as a
        // Result.failure rather than as an exception.
        if (!response.isSuccessful) throw HttpException(response)
        // A missing body becomes an empty string, so the parser decides how empty input fails;
        // showRegisterForm instead throws in that case.
        val body = response.body()?.string().orEmpty()
        return@runCatching LoginResponseParser.parseLoginResult(body, sessionStore)

    }
    /**
     * Calls the logout endpoint through requireSuccessful and calls refreshToken() on the session
     * with no arguments only when that Result succeeded; the Result itself is returned unchanged.
     */
    suspend fun fetchSession(): Result<Unit> {
        val result = suspend { api.logout() }.requireSuccessful()
        if (result.isSuccess) {
            sessionStore.refreshToken()
        }
        return result
    }



    suspend fun showRegisterForm() = runCatching {
        val response = api.showRegisterForm()
        if (!response.isSuccessful) throw HttpException(response)
        // A successful status with no body is also reported as an HttpException.
        val body = response.body() ?: throw HttpException(response)
        RegisterFormParser.INSTANCE.parseShowRegisterForm(body.string())
    }

    // The Callback URL for the registrations
    suspend fun register(submission: RegisterSubmission): Result<RegisterResponse> = runCatching {
        val response = api.register(
            RegisterRequestDto(
                planId = submission.planId,
                personType = submission.personType,
                username = submission.username,
                firstName = submission.firstName,
                lastName = submission.lastName,
                nationalCode = submission.nationalCode,
                mobile = submission.mobile,
                redirectUrl = "exampleapp://register/callback",
            ),
        )
        if (!response.isSuccessful) throw HttpException(response)
        val body = response.body()?.string().orEmpty()

        parseRegisterResult(body)

    }

    /**
     * Failures go through error(), which throws IllegalStateException carrying the server's root
     * message or "register_failed"; register turns it into a failure Result.
     */
    suspend fun parseRegisterResult(body: String): RegisterResponse {
        val root = JSONObject(body)
        val status = root.optString("status")
        // The status check ignores case, so "SUCCESS" passes, while a missing status reads as ""
        // and fails.
        if (!status.equals("success", ignoreCase = true)) {
            error(LoginResponseParser.rootMessage(root) ?: "register_failed")
        }
        val data = root.optJSONObject("data") ?: error(LoginResponseParser.rootMessage(root) ?: "register_failed")
        val payUrl = data.optString("pay_url").takeUnless { it.isBlank() }
        // The camelCase key wins; a blank value falls through to the snake_case key, and a value
        // blank under both keys becomes null.
        val accessToken = data.optString("accessToken").takeUnless { it.isBlank() }
            ?: data.optString("access_token").takeUnless { it.isBlank() }
        val refreshToken = data.optString("refreshToken").takeUnless { it.isBlank() }
            ?: data.optString("refresh_token").takeUnless { it.isBlank() }

        // Tokens are stored only when an access token was returned; an absent refresh token is
        // passed as null, and payUrl may also be null.
        if (!accessToken.isNullOrBlank()) {
            sessionStore.refreshToken(accessToken, refreshToken?.takeIf { it.isNotBlank() })
        }
        return RegisterResponse(payUrl = payUrl)
    }





   /**
    * A failed status is handled as in login, and the session is parsed and saved by
    * parseVerifyAndPersistSession.
    */
   suspend fun verifyTwoFactor(verification: TwoFactorVerification): Result<Unit> = runCatching {
        val response = api.verifyTwoFactor(
            VerifyTwoFactorRequestDto(
                code = verification.code,
                continuationToken = verification.continuationToken,
                method = verification.method?.toWireValue(),
            ),
        )
        if (!response.isSuccessful) throw HttpException(response)
       val body = response.body()?.string().orEmpty()
       LoginResponseParser.parseVerifyAndPersistSession(body, sessionStore)

    }


}

// The method as the auth endpoints name it.
private fun TwoFactorMethod.toWireValue(): String = if (this == TwoFactorMethod.SMS) "sms" else "ga"
