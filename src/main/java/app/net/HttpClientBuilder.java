/*
 * Holds mutable settings that toOkHttpBuilder turns into a new OkHttp builder on each call.
 * HttpClient calls it once.
 */
package app.net;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * OkHttp's client builder as the network providers fill it: the connect, read and write timeouts in
 * milliseconds (OkHttp's default 10 s each) and the application interceptors in order.
 */
public final class HttpClientBuilder {
    public int connectTimeoutMillis = 10_000;
    public int readTimeoutMillis = 10_000;
    public int writeTimeoutMillis = 10_000;
    /**
     * A raw list. Anything that is not an Interceptor fails with ClassCastException, and only when
     * the builder is converted.
     */
    public final ArrayList interceptors = new ArrayList();

    final OkHttpClient.Builder toOkHttpBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS);
        // Interceptors are added in list order, which is the order OkHttp runs application
        // interceptors.
        for (Object interceptor : interceptors) {
            builder.addInterceptor((Interceptor) interceptor);
        }
        return builder;
    }
}
