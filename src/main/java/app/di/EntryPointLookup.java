package app.di;

import dagger.hilt.EntryPoints;

/**
 * Hilt's EntryPoints lookup as the app's utilities call it: the entry point type first, then the component or
 * its holder.
 */
public final class EntryPointLookup {
    private EntryPointLookup() {
    }

    public static Object get(Class<?> entryPoint, Object component) {
        return EntryPoints.get(component, entryPoint);
    }
}
