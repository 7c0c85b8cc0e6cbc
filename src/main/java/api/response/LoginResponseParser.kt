/*
 * Turns login and 2FA-verification JSON into session state: the payload sits under a root "data"
 * object, tokens are looked up under camelCase and snake_case keys, and a successful result is
 * written into Session through refreshToken. On failure the root string "message" becomes the
 * exception text, falling back to a fixed code.
 */
package api.response

import model.AuthStep
import model.LoginResult
import model.RequiresTwoFactor
import model.Session
import org.json.JSONObject

/**
 * Parses the JSON body returned by the login and verify-2FA endpoints and
 * applies the result to the [Session].
 */
object LoginResponseParser {

    /**
     * An access token takes priority and ends the flow with AuthStep, and only without one is a
     * continuation token sought. For example, data {"token":"t","twofa_methods":["sms"]} yields
     * RequiresTwoFactor("t", ["sms"], …).
     */
    suspend fun parseLoginResult(responseBody: String, session: Session): LoginResult {
        val json = JSONObject(responseBody)
        val data = json.optJSONObject("data")
            ?: throw IllegalStateException(rootMessage(json) ?: "login_failed")

        // Try full tokens (camelCase first, then snake_case fallback)
        val accessToken = TwoFactorParser.firstNonBlank(data, "accessToken", "access_token")
        val refreshToken = TwoFactorParser.firstNonBlank(data, "refreshToken", "refresh_token")
        if (!accessToken.isNullOrBlank()) {
            session.refreshToken(accessToken, refreshToken?.takeIf { it.isNotBlank() })
            return AuthStep
        }

        // No access token → check for continuation token (either key may be used)
        val continuationToken = TwoFactorParser.firstNonBlank(data, "token", "continuation_token")
        if (!continuationToken.isNullOrBlank()) {
            // A missing twofa_methods array becomes an empty list.
            val twofaMethods = data.optJSONArray("twofa_methods")?.let { arr ->
                (0 until arr.length()).map { arr.getString(it) }
            } ?: emptyList()
            return RequiresTwoFactor(
                continuationToken,
                twofaMethods,
                TwoFactorParser.parseInitial2faMethod(
                    data.optString("method"),
                    twofaMethods,
                    data.optBoolean("requires_2fa_verification", false) ||
                        data.optBoolean("requires2fa", false)
                )
            )
        }

        // Reached when data holds neither kind of token.
        throw IllegalStateException(rootMessage(json) ?: "login_failed")
    }

    suspend fun parseVerifyAndPersistSession(responseBody: String, session: Session) {
        val json = JSONObject(responseBody)
        val data = json.optJSONObject("data") ?: throw IllegalStateException(
            rootMessage(json) ?: "verify_failed"
        )
        // Here "token" counts as an access token, and there is no continuation branch, so a
        // response without a token fails.
        val accessToken = TwoFactorParser.firstNonBlank(data, "accessToken", "access_token", "token")
        val refreshToken = TwoFactorParser.firstNonBlank(data, "refreshToken", "refresh_token")
        if (accessToken.isNullOrBlank()) throw IllegalStateException(rootMessage(json) ?: "verify_failed")
        session.refreshToken(accessToken, refreshToken?.takeIf { it.isNotBlank() })
    }

    /**
     * A message that is a number, an object or blank yields null, so callers use their fallback
     * code.
     */
    fun rootMessage(json: JSONObject): String? =
        if (json.has("message") && json.opt("message") is String) {
            val m = json.optString("message")
            if (m.isNullOrBlank()) null else m
        } else null
}
