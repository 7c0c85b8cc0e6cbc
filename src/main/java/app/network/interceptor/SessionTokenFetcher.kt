package app.network.interceptor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the API key via this interceptor's sessionRepository; suspends.
 */
internal suspend fun AuthTokenInterceptor.getCurrentSessionApiKey(): String? {
        return sessionRepository.readApiKey()
    }

/** The token interceptor's blocking call of getCurrentSessionApiKey, as a coroutine block. */
internal class SessionTokenFetcher(private val interceptor: AuthTokenInterceptor, completion: Continuation<*>?) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = interceptor.getCurrentSessionApiKey()
}
