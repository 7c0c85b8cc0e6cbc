package injection;

import dagger.internal.DoubleCheck;

/**
 * Dagger's scoping of a provider (DoubleCheck.provider) for the generated components.
 */
public final class Providers {
    private Providers() {
    }

    /**
     * A provider that asks the given one once, on its first get(), and then returns that same instance.
     */
    public static <T> InstanceProvider<T> cached(InstanceProvider<T> provider) {
        dagger.internal.Provider<T> scoped = DoubleCheck.provider(provider);
        return scoped::get;
    }
}
