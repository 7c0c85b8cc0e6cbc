/*
 * Gives ApiKeyInterceptor a suspend read of the session's auth type from its sessionRepository.
 */
package app.network.interceptor

import model.AuthType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun ApiKeyInterceptor.getCurrentSessionState(): AuthType {
        return sessionRepository.resolveAuthType()
    }

/** The API-key interceptor's blocking call of getCurrentSessionState, as a coroutine block. */
internal class SessionStateLoader(private val interceptor: ApiKeyInterceptor, completion: Continuation<*>?) : suspend (CoroutineScope) -> AuthType {
    /**
     * The scope is ignored, and the result comes straight from the repository call.
     */
    override suspend fun invoke(scope: CoroutineScope): AuthType = interceptor.getCurrentSessionState()
}
