package app.network.interceptor

import model.AuthType

/**
 * Resolves the auth type via this interceptor's repository; suspends.
 */
internal suspend fun UnauthorizedResponseInterceptor.getSessionState(): AuthType {
        return sessionRepository.resolveAuthType()
    }
