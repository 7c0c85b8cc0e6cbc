package checks;

import kotlin.jvm.internal.Intrinsics;

/** Null-safe equality (kotlin's Intrinsics.areEqual) under the name the files import from here. */
public final class NullSafeEquals {
    private NullSafeEquals() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
