/*
 * Collects a base URL, an optional call factory and converter factories, then builds a Retrofit
 * instance and wraps it in the app's FragmentManager.
 */
package app.common;

import java.util.ArrayList;

import app.http.FragmentManager;

import okhttp3.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit's builder as the network providers fill it: a base URL, the HTTP client and the converter
 * factories, in order. The constructor's argument is the default mask of the decompiled call (Retrofit
 * chooses its platform itself).
 */
public final class RetrofitBuilder {
    private final Retrofit.Builder builder = new Retrofit.Builder();
    public Call.Factory client;
    public final ArrayList converterFactories = new ArrayList();

    public RetrofitBuilder(int defaults) {
    }

    /**
     * Passed straight to Retrofit's builder, which rejects a malformed URL right away.
     */
    public RetrofitBuilder baseUrl(String baseUrl) {
        builder.baseUrl(baseUrl);
        return this;
    }

    /**
     * With a null client, Retrofit creates its default OkHttp client. build throws if no base URL
     * was ever set.
     */
    public FragmentManager build() {
        if (client != null) {
            builder.callFactory(client);
        }
        // Factories are added in list order and Retrofit tries them in that order. An entry that
        // is not a Converter.Factory fails the cast here.
        for (Object factory : converterFactories) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        return new FragmentManager(builder.build());
    }
}
