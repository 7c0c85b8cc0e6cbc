package app.network.interceptor;

/**
 * Retrofit {@code @Tag} that marks a request made for the call-thanks (MiteTro) feature, whose
 * Api-Key travels with the call itself; the interceptors read it with
 * {@code request.tag(MiteTroAuthTag.class)}.
 */
public final class MiteTroAuthTag {
}
