/*
 * Keeps the sign-in tokens and auth kind in a preferences DataStore and exposes them as flows and
 * suspend reads. Sign-out goes through updateSession, which can emit a forced-logout event, wipes
 * the SessionCache profile and removes all three token keys. saveLogin and refreshToken write the
 * keys.
 */
package app.cache

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import model.AuthType
import model.Session

class AuthSessionRepository(private val context: Context, private val sessionCache: SessionCache) : Session {
    /**
     * Replays the last event to late collectors and buffers five more. emit suspends only when
     * subscribers fall behind that buffer.
     */
    override val tokenFlow = MutableSharedFlow<Unit>(1, 5)

    private val dataStore get() = context.sessionDataStore

    override val sessionState = tokenFlow.asSharedFlow()
    override val tokenState: Flow<String?> = dataStore.data.map { prefs -> prefs[PreferenceKeys.accessTokenKey] }

    override suspend fun updateSession(emitTokenEvent: Boolean) {
        if (emitTokenEvent) tokenFlow.emit(Unit)
        sessionCache.clearSession()
        dataStore.updateData { prefs ->
            prefs.toMutablePreferences().apply {
                remove(PreferenceKeys.accessTokenKey)
                remove(PreferenceKeys.authKindKey)
                remove(PreferenceKeys.refreshTokenKey)
            }
        }
    }

    /**
     * A blank stored token is reported as null.
     */
    override suspend fun readApiKey(): String? =
        dataStore.data.first()[PreferenceKeys.accessTokenKey]?.takeIf { it.isNotBlank() }

    override suspend fun resolveAuthType(): AuthType {
        val prefs = dataStore.data.first()
        // A missing or blank token gives NONE, whatever kind is stored.
        val token = prefs[PreferenceKeys.accessTokenKey]?.takeIf { it.isNotBlank() } ?: return AuthType.NONE
        val authKind = prefs[PreferenceKeys.authKindKey]
        // Any other kind, including null or "bearer", maps to BEARER_JWT.
        return when {
            authKind == "guest" -> AuthType.GUEST
            authKind == "api_key" -> AuthType.API_KEY
            else -> AuthType.BEARER_JWT
        }
    }

    /**
     * Leaves any stored refresh token in place.
     */
    suspend fun saveLogin(accessToken: String, authKind: String) {
        dataStore.updateData { prefs ->
            prefs.toMutablePreferences().apply {
                this[PreferenceKeys.accessTokenKey] = accessToken
                this[PreferenceKeys.authKindKey] = authKind
            }
        }
    }

    override suspend fun refreshToken(accessToken: String, refreshToken: String?) {
        // A login or 2FA reply: the tokens are saved as a "bearer" session; no refresh token
        // removes a stale one.
        dataStore.updateData { prefs ->
            prefs.toMutablePreferences().apply {
                this[PreferenceKeys.accessTokenKey] = accessToken
                this[PreferenceKeys.authKindKey] = "bearer"
                if (refreshToken != null) this[PreferenceKeys.refreshTokenKey] = refreshToken
                else remove(PreferenceKeys.refreshTokenKey)
            }
        }
    }

    /**
     * Signs out without the forced-logout event, so only tokenState collectors see the change.
     */
    override suspend fun refreshToken() = updateSession(false)
}
