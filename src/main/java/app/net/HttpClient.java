/*
 * Reads the builder once in the constructor, so later builder changes do not reach the client.
 */
package app.net;

import okhttp3.OkHttpClient;

/** An OkHttp client built from an HttpClientBuilder. */
public final class HttpClient extends OkHttpClient {
    public HttpClient(HttpClientBuilder builder) {
        super(builder.toOkHttpBuilder());
    }
}
