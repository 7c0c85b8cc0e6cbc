/*
 * OkHttp interceptor that decides the Api-Key header for each request, following the order in the
 * class comment. The session auth type, session token and separate key are each read by blocking
 * on the IO dispatcher inside intercept, so intercept waits until each read finishes.
 */
package app.network.interceptor;

import errors.ErrorReporter;

import okhttp3.Request;

import mitetro.model.MiteTroSource;

import text.StringUtils;

import ha.CoroutineLauncher;

import model.AuthType;
import model.Session;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.io.IOException;

import okhttp3.Interceptor.Chain;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

/**
 * Adds an `Api-Key` header to requests that do not carry one yet.
 *
 * Tagged requests first try a separately fetched key and keep their tag when it is used.
 * Otherwise the key follows the session's auth type: the static key for the first three
 * types, the session token for the fourth.
 */
public final class ApiKeyInterceptor implements Interceptor {

    private final String staticApiKey;
    final Session sessionRepository;
    final MiteTroSource miteTroRepository;

    public ApiKeyInterceptor(String staticApiKey, Session sessionRepository, MiteTroSource miteTroRepository) {
        staticApiKey.getClass();
        sessionRepository.getClass();
        miteTroRepository.getClass();
        this.staticApiKey = staticApiKey;
        this.sessionRepository = sessionRepository;
        this.miteTroRepository = miteTroRepository;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.getClass();
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();

        {
            // A non-blank header already on the request is kept, and nothing else is read.
            String existing = ((Headers) request.headers()).get("Api-Key");
            if (existing != null && !StringUtils.isBlank(existing)) {
                return realChain.proceed(request);
            }
        }

        // Only the presence of a ComposeCollector tag is tested, not its value.
        boolean isMiteTroCall = request.tag(ComposeCollector.class) != null;
        String resolvedKey = null;

        if (isMiteTroCall) {
            String cached = (String) CoroutineLauncher.withContext(Dispatchers.getIO(), new ThanksMessageFetcher(this, null));
            if (cached != null && !StringUtils.isBlank(cached)) {
                Request.Builder mitetroRequest = request.newBuilder();
                mitetroRequest.addHeader("Api-Key", cached);
                // The request is tagged again so interceptors that test this tag, such as
                // AuthTokenInterceptor and UnauthorizedResponseInterceptor, still see it.
                mitetroRequest.tag(ComposeCollector.class, new ComposeCollector());
                return realChain.proceed(mitetroRequest.build());
            }
        }

        // If the separate key is blank, a tagged request falls through to the session rules below.
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // Auth type and token are both loaded before the branch, even when the static key ends up
        // being used.
        AuthType autoLoginAuthType = (AuthType) CoroutineLauncher.withContext(ioDispatcher, new SessionStateLoader(this, null));
        String token = (String) CoroutineLauncher.withContext(ioDispatcher, new SessionTokenLoader(this, null));
        // Key choice depends on the enum ordinal, so reordering AuthType changes which requests
        // get the token.
        int ordinal = autoLoginAuthType.ordinal();
        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
            String trim = staticApiKey;
            resolvedKey = StringUtils.isBlank(trim) ? null : trim;
        } else if (ordinal == 3) {
            resolvedKey = token == null || StringUtils.isBlank(token) ? null : token;
        } else {
            // Any other ordinal is reported, and intercept returns null instead of a response.
            ErrorReporter.report();
            return null;
        }

        // With no usable key the request goes on unchanged. For example, ordinal 3 with a null
        // token sends no Api-Key, while token abc sends Api-Key: abc.
        if (resolvedKey == null || StringUtils.isBlank(resolvedKey)) {
            return realChain.proceed(request);
        }
        Request.Builder newBuilder = request.newBuilder();
        newBuilder.addHeader("Api-Key", resolvedKey);
        return realChain.proceed(newBuilder.build());
    }

}
