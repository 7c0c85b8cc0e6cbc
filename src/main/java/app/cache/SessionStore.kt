/*
 * Declares the session contract: the stored token as a flow, a shared stream of forced-logout
 * events, and suspend calls to read, save and clear the token and to resolve the auth type. Saving
 * goes through the two-argument refreshToken, and clearing goes through updateSession or the
 * no-argument refreshToken.
 */
package app.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import model.AuthType

/**
 * The login session as the app uses it through model.Session (which extends this, so that Kotlin
 * callers see suspend members); AuthSessionRepository keeps it in the "taldetor_session" DataStore.
 */
interface SessionStore {
    /**
     * tokenFlow is exposed as a MutableSharedFlow, so any holder of the store can emit into it.
     */
    val tokenFlow: MutableSharedFlow<Unit>
    /** Emits when a forced logout asks the app to go back to login. */
    val sessionState: SharedFlow<Unit>
    /** The stored access token, null once it is cleared. */
    val tokenState: Flow<String?>

    /** Clears the access token, its kind and the profile cache; emits on sessionState first when asked to. */
    suspend fun updateSession(emitTokenEvent: Boolean)

    suspend fun resolveAuthType(): AuthType

    /** The stored access token, or null when absent or blank. */
    suspend fun readApiKey(): String?

    /** Saves the tokens of a login or 2FA reply as a "bearer" session. */
    suspend fun refreshToken(accessToken: String, refreshToken: String?)

    /** Clears the session without the logout event (the body of Session.refreshToken(session, continuation)). */
    suspend fun refreshToken()
}
