package app.network.interceptor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the API key through this interceptor's sessionRepository; suspending call.
 */
internal suspend fun ApiKeyInterceptor.getCurrentSessionApiKey(): String? {
        return sessionRepository.readApiKey()
    }

/** The API-key interceptor's blocking call of getCurrentSessionApiKey, as a coroutine block. */
internal class SessionTokenLoader(private val interceptor: ApiKeyInterceptor, completion: Continuation<*>?) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = interceptor.getCurrentSessionApiKey()
}
