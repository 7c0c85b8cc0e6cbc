package app.network.interceptor

/**
 * Reads the API key through this interceptor's sessionRepository; suspending call.
 */
internal suspend fun ApiKeyInterceptor.getCurrentSessionApiKey(): String? {
        return sessionRepository.readApiKey()
    }
