/*
 * Builds sets and lists from arrays and reads a collection's size, falling back to a default.
 */
package collections;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Kotlin's setOf, listOf and collectionSizeOrDefault, under the names the decompiled code calls. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <E> Set<E> toSet(E[] elements) {
        // LinkedHashSet keeps first-seen order and drops repeats, so [b, a, b] becomes {b, a}.
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    public static <E> Set<E> setOf(E[] elements) {
        return toSet(elements);
    }

    public static <E> List<E> toList(E[] elements) {
        // The list is fixed-size and backed by the array, as with Arrays.asList.
        return Arrays.asList(elements);
    }

    public static int collectionSize(Iterable<?> iterable, int defaultSize) {
        // Only a Collection reports its size; any other Iterable gets defaultSize without being
        // walked.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
