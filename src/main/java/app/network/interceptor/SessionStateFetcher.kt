package app.network.interceptor

import model.AuthType

/**
 * Same lookup as ApiKeyInterceptor's, but through this receiver's repository.
 */
internal suspend fun AuthTokenInterceptor.getCurrentSessionState(): AuthType {
        return sessionRepository.resolveAuthType()
    }
