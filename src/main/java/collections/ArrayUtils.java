/*
 * Wraps arrays as lists and raises the index-overflow error.
 */
package collections;

import java.util.Arrays;
import java.util.List;

/** Kotlin's listOf over an array, and its index-overflow error, under the names the decompiled code calls. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    @SafeVarargs
    public static <E> List<E> listOf(E... elements) {
        // Arrays.asList returns a fixed-size list backed by the array: set writes through to the
        // array, while add or remove throw UnsupportedOperationException.
        return Arrays.asList(elements);
    }

    public static <E> List<E> asList(E[] elements) {
        return Arrays.asList(elements);
    }

    /**
     * This method never returns normally; it always throws ArithmeticException.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void indexOverflow() {
        throwIndexOverflow();
    }
}
