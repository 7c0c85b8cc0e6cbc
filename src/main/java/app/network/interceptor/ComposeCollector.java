package app.network.interceptor;

/**
 * Retrofit @Tag that marks call-thanks requests (MiteTroAuthTag in the Retrofit APIs): ApiKeyInterceptor sends
 * the call-thanks access token on them, AuthTokenInterceptor and UnauthorizedResponseInterceptor pass over them.
 */
public final class ComposeCollector {
}
