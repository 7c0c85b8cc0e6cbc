/*
 * Gives UnauthorizedResponseInterceptor a suspend read of the session's auth type from its
 * sessionRepository.
 */
package app.network.interceptor

import model.AuthType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun UnauthorizedResponseInterceptor.getSessionState(): AuthType {
        return sessionRepository.resolveAuthType()
    }

/** The 401 interceptor's blocking call of getSessionState, as a coroutine block. */
internal class SessionStateReader(private val interceptor: UnauthorizedResponseInterceptor, completion: Continuation<*>?) : suspend (CoroutineScope) -> AuthType {
    /**
     * The scope is unused, and each run reads the repository again.
     */
    override suspend fun invoke(scope: CoroutineScope): AuthType = interceptor.getSessionState()
}
