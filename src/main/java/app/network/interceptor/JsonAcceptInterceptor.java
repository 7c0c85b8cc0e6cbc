package app.network.interceptor;

import app.ui.ContainerBinding;
import app.ui.RequestBuilder;

import qa.Chain;
import qa.Interceptor;
import qa.Response;

import va.RealInterceptorChain;

/**
 * Adds the JSON `Accept` header to every request.
 */
public final class JsonAcceptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) {
        // A null chain throws NullPointerException here, before anything else runs.
        chain.getClass();
        // Assumes every chain is a RealInterceptorChain; any other Chain implementation throws
        // ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        ContainerBinding request = realChain.request;
        RequestBuilder newBuilder = request.newBuilder();
        newBuilder.addHeader("Accept", "application/json");
        // The incoming request is not modified; the header goes on a rebuilt request passed down
        // the chain.
        return realChain.proceed(new ContainerBinding(newBuilder));
    }
}
