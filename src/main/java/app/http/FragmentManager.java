/*
 * Wraps one Retrofit instance. create forwards to Retrofit.create, which returns a proxy that
 * implements the given API interface.
 */
package app.http;

import retrofit2.Retrofit;

/** A built Retrofit instance, which makes the API interfaces. */
public final class FragmentManager {
    public final Retrofit retrofit;

    public FragmentManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
