package app.network.interceptor

import model.AuthType

/**
 * Suspends, so it must be called from a coroutine.
 */
internal suspend fun ApiKeyInterceptor.getCurrentSessionState(): AuthType {
        return sessionRepository.resolveAuthType()
    }
