/*
 * Wraps a provider in DoubleCheck and returns it as an InstanceProvider through a method
 * reference, so the caching lives in the captured DoubleCheck.
 */
package injection;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Dagger's DoubleCheck.provider under the name the generated components call: the delegate runs once,
 * on the first get(), and every later get() hands out that same instance.
 */
public final class Providers {
    private Providers() {
    }

    public static <T> InstanceProvider<T> cached(Provider<T> delegate) {
        Provider<T> scoped = DoubleCheck.provider(delegate);
        // Each call creates its own DoubleCheck, so two calls on one delegate keep separate
        // instances.
        return scoped::get;
    }
}
