package app.util;

/** Dagger's check on a provided value (Preconditions.checkNotNullFromProvides) under the name the providers call. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkProvidesNotNull(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }
}
