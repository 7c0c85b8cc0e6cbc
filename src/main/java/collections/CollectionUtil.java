/*
 * Forwards each call to Kotlin's CollectionsKt, changing only the argument order or the defaults.
 */
package collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's collection functions, under the names the decompiled code calls. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static <E> List<E> toList(Iterable<? extends E> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <E> Set<E> toSet(Iterable<? extends E> iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /**
     * Takes the index before the list, the reverse of Kotlin's getOrNull; an index of -1 or of the
     * list's size returns null.
     */
    public static <E> E getOrNull(int index, List<? extends E> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <E> E firstOrNull(List<? extends E> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The entry at the index, or null when the index is outside the list (getOrNull). */
    public static <E> E fromValue(Integer index, List<? extends E> list) {
        // The Integer is unboxed when it is passed on, so a null index throws
        // NullPointerException.
        return CollectionsKt.getOrNull(list, index);
    }

    public static <E> E first(List<? extends E> list) {
        // Unlike firstOrNull, this throws NoSuchElementException on an empty list.
        return CollectionsKt.first(list);
    }

    public static <E> E lastOrNull(List<? extends E> list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static <E> E single(List<? extends E> list) {
        // Throws when the list is empty or holds more than one element.
        return CollectionsKt.single(list);
    }

    public static <E> List<E> plus(Collection<? extends E> collection, E element) {
        // Returns a new list with the element appended and leaves the given collection unchanged.
        return CollectionsKt.plus(collection, element);
    }

    public static int[] toIntArray(Collection<Integer> collection) {
        // Each Integer is unboxed, so a null element throws NullPointerException.
        return CollectionsKt.toIntArray(collection);
    }

    public static <E> boolean addAllTo(Collection<? super E> collection, E[] elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    /** joinToString with Kotlin's default-argument mask: bit 1 prefix, 2 postfix, 5 transform (limit and truncated always default). */
    public static <E> String joinToString(Iterable<? extends E> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super E, ? extends CharSequence> transform, int mask) {
        // A set mask bit swaps that argument for its default. For mask 6, prefix and postfix
        // become empty while transform is still used. Limit -1 means no limit, so "..." is never
        // appended.
        return CollectionsKt.joinToString(iterable, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
