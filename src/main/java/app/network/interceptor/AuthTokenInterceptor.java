/*
 * OkHttp interceptor that adds a bearer token, checking the exclusions from the class comment in a
 * fixed order before reading session data. The tag, existing Api-Key and path checks come first,
 * so those requests never wait on the session reads, which block on the IO dispatcher.
 */
package app.network.interceptor;

import okhttp3.Request;

import text.StringUtils;

import ha.CoroutineLauncher;

import java.util.Locale;

import model.AuthType;
import model.Session;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.io.IOException;

import okhttp3.Interceptor.Chain;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

/**
 * Adds `Authorization: Bearer ...` for sessions using JWT auth, except on tagged requests,
 * requests that already carry an `Api-Key`, and auth entry endpoints.
 */
public final class AuthTokenInterceptor implements Interceptor {

    final Session sessionRepository;

    public AuthTokenInterceptor(Session sessionRepository) {
        sessionRepository.getClass();
        this.sessionRepository = sessionRepository;
    }

    /**
     * Lowercases the path with Locale.ROOT and accepts any path containing one of five auth
     * fragments, so /v1/Auth/Login/extra matches. Both hyphen and underscore spellings of the
     * register-form path are listed.
     */
    private final boolean isPublicAuthPath(String path) {
        String lowerCase = path.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        if (StringUtils.contains(lowerCase, "auth/login", false)) {
            return true;
        }
        if (StringUtils.contains(lowerCase, "auth/register", false)) {
            return true;
        }
        if (StringUtils.contains(lowerCase, "auth/verify-2fa", false)) {
            return true;
        }
        if (StringUtils.contains(lowerCase, "auth/show-register-form", false)) {
            return true;
        }
        return StringUtils.contains(lowerCase, "auth/show_register_form", false);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.getClass();
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();

        // Tagged requests skip all checks below, including the Api-Key one.
        if (request.tag(ComposeCollector.class) != null) {
            return realChain.proceed(request);
        }

        // If caller already set Api-Key, don't override it.
        String apiKey = ((Headers) request.headers()).get("Api-Key");
        if (apiKey != null && !StringUtils.isBlank(apiKey)) {
            return realChain.proceed(request);
        }

        // The encoded path is tested, so percent-escaped characters stay escaped in the
        // comparison.
        if (isPublicAuthPath(((HttpUrl) request.url()).encodedPath())) {
            return realChain.proceed(request);
        }

        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // Every auth type other than BEARER_JWT leaves the request unchanged.
        if ((AuthType) CoroutineLauncher.withContext(ioDispatcher, new SessionStateFetcher(this, null)) != AuthType.BEARER_JWT) {
            return realChain.proceed(request);
        }

        String bearerToken = (String) CoroutineLauncher.withContext(ioDispatcher, new SessionTokenFetcher(this, null));
        // A null or blank token sends the request without Authorization.
        if (bearerToken == null || StringUtils.isBlank(bearerToken)) {
            return realChain.proceed(request);
        }

        Request.Builder newBuilder = request.newBuilder();
        // addHeader appends, so an Authorization header already present is not replaced.
        newBuilder.addHeader("Authorization", "Bearer " + bearerToken);
        return realChain.proceed(newBuilder.build());
    }
}
