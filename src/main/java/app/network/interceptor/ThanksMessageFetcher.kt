package app.network.interceptor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Returns miteTroRepository's access token, whatever the function name suggests.
 */
internal suspend fun ApiKeyInterceptor.fetchThanksMessage(): String? {
        return miteTroRepository.fetchAccessToken()
    }

/** The API-key interceptor's blocking call of fetchThanksMessage, as a coroutine block. */
internal class ThanksMessageFetcher(private val interceptor: ApiKeyInterceptor, completion: Continuation<*>?) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = interceptor.fetchThanksMessage()
}
