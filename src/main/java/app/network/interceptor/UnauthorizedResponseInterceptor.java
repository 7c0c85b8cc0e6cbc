/*
 * OkHttp interceptor that inspects responses rather than requests. It proceeds first, then, for
 * qualifying 401 responses, tells the session whether the body is the not-verified envelope. The
 * response is returned unchanged on every path, and the body is only peeked, so callers can still
 * read it.
 */
package app.network.interceptor;

import okhttp3.Request;

import text.NumberParseKt;
import text.StringUtils;

import ha.CoroutineLauncher;

import java.util.Locale;

import model.AuthType;
import model.Session;

import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor.Chain;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.http.RealInterceptorChain;

/**
 * Handles `401` responses of untagged, non-auth-entry requests for non-guest sessions by
 * passing to the session whether the body is the "customer not verified" error envelope.
 */
public final class UnauthorizedResponseInterceptor implements Interceptor {

    final Session sessionRepository;

    public UnauthorizedResponseInterceptor(Session sessionRepository) {
        sessionRepository.getClass();
        this.sessionRepository = sessionRepository;
    }

    /**
     * Matches the same five auth path fragments as AuthTokenInterceptor after lowercasing with
     * Locale.ROOT.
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

    /**
     * True only for a JSON body whose status matches error, whose trimmed message matches customer
     * not verified, and whose data is an explicit JSON null. For example,
     * {"status":"error","message":"customer not verified","data":null} gives true, while the same
     * body without data gives false, because opt then returns null rather than JSONObject.NULL.
     */
    private final boolean isCustomerNotVerified401Envelope(String body) {
        try {
            JSONObject jSONObject = new JSONObject(StringUtils.trim(body).toString());
            if (!NumberParseKt.equalsIgnoreCase(jSONObject.optString("status"), "error", true)) {
                return false;
            }
            String messageText = jSONObject.optString("message");
            messageText.getClass();
            if (NumberParseKt.equalsIgnoreCase(StringUtils.trim(messageText).toString(), "customer not verified", true)) {
                return Intrinsics.areEqual(JSONObject.NULL, jSONObject.opt("data"));
            }
            return false;
        } catch (Exception unused) {
            // Bodies that do not parse as a JSON object count as not matching.
            return false;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.getClass();
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();

        Response response = realChain.proceed(request);

        if (response.code() == 401 && request.tag(ComposeCollector.class) == null
                && !isPublicAuthPath(((HttpUrl) request.url()).encodedPath())) {
            // Guest sessions skip the notification; the auth type read blocks on the IO
            // dispatcher.
            if (((AuthType) CoroutineLauncher.withContext(Dispatchers.getIO(), new SessionStateReader(this, null))) != AuthType.GUEST) {
                boolean isCustomerNotVerified401Envelope = false;
                try {
                  // peekBody copies up to Long.MAX_VALUE bytes without consuming the body; a read
                  // failure leaves the flag false.
                  isCustomerNotVerified401Envelope= isCustomerNotVerified401Envelope( response.peekBody(Long.MAX_VALUE).string());
                } catch (Exception ignored) {
                }
                // The session is notified on every qualifying 401, whether the flag is true or
                // false.
                CoroutineLauncher.withContext(Dispatchers.getIO(), new SessionVerifyNotifier(this, isCustomerNotVerified401Envelope, null));
                return response;
            }
        }

        return response;
    }
}
