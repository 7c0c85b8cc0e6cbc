/*
 * Lets AuthTokenInterceptor read the session's auth type from its sessionRepository, and wraps
 * that read as a suspend block over a CoroutineScope, which is the block shape coroutine builders
 * accept.
 */
package app.network.interceptor

import model.AuthType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun AuthTokenInterceptor.getCurrentSessionState(): AuthType {
        return sessionRepository.resolveAuthType()
    }

/** The token interceptor's blocking call of getCurrentSessionState, as a coroutine block. */
internal class SessionStateFetcher(private val interceptor: AuthTokenInterceptor, completion: Continuation<*>?) : suspend (CoroutineScope) -> AuthType {
    override suspend fun invoke(scope: CoroutineScope): AuthType = interceptor.getCurrentSessionState()
}
