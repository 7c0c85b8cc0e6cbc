package app.network.interceptor

/**
 * Reads the API key via this interceptor's sessionRepository; suspends.
 */
internal suspend fun AuthTokenInterceptor.getCurrentSessionApiKey(): String? {
        return sessionRepository.readApiKey()
    }
