package app.network.interceptor

/**
 * Returns miteTroRepository's access token, whatever the function name suggests.
 */
internal suspend fun ApiKeyInterceptor.fetchThanksMessage(): String? {
        return miteTroRepository.fetchAccessToken()
    }
