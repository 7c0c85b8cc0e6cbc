/*
 * OkHttp interceptor that rebuilds every request with an Accept: application/json header before
 * passing it down the chain.
 */
package app.network.interceptor;

import java.io.IOException;

import okhttp3.Request;

import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

/**
 * Adds the JSON `Accept` header to every request.
 */
public final class JsonAcceptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.getClass();
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Request.Builder newBuilder = request.newBuilder();
        // addHeader appends, so a request that already sets Accept carries both values.
        newBuilder.addHeader("Accept", "application/json");
        return realChain.proceed(newBuilder.build());
    }
}
