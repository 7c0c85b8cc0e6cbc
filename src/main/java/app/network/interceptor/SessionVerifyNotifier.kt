package app.network.interceptor

/**
 * Passes the flag unchanged to updateSession; the repository decides the effect.
 */
internal suspend fun UnauthorizedResponseInterceptor.handleVerifyStatus(notifyNotVerified: Boolean) {
        sessionRepository.updateSession(notifyNotVerified)
    }
