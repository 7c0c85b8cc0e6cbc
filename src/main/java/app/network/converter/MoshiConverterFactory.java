/*
 * A Converter.Factory that hands both request and response conversion to the stock Moshi factory,
 * built once from the given Moshi. It is registered with Retrofit like any other factory.
 */
package app.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.squareup.moshi.Moshi;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Retrofit's Moshi converter over the given Moshi (retrofit2.converter.moshi.MoshiConverterFactory.create). */
public final class MoshiConverterFactory extends Converter.Factory {
    private final retrofit2.converter.moshi.MoshiConverterFactory factory;

    public MoshiConverterFactory(Moshi moshi) {
        this.factory = retrofit2.converter.moshi.MoshiConverterFactory.create(moshi);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No type or annotation is filtered here, so every decision is the delegate's.
        return factory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The parameter and method annotations are passed on separately, as Retrofit supplied
        // them.
        return factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
