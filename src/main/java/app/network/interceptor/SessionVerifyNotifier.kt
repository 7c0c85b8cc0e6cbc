/*
 * Lets UnauthorizedResponseInterceptor pass a flag to its sessionRepository's updateSession, and
 * wraps that call as a suspend block returning Unit.
 */
package app.network.interceptor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun UnauthorizedResponseInterceptor.handleVerifyStatus(notifyNotVerified: Boolean) {
        sessionRepository.updateSession(notifyNotVerified)
    }

/** The 401 interceptor's blocking call of handleVerifyStatus, as a coroutine block. */
internal class SessionVerifyNotifier(
    private val interceptor: UnauthorizedResponseInterceptor,
    private val notifyNotVerified: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The flag is fixed in the constructor, so every run of one instance passes the same value.
     */
    override suspend fun invoke(scope: CoroutineScope) = interceptor.handleVerifyStatus(notifyNotVerified)
}
