/*
 * Provides static factories for a mutable ItemBuffer and for one-element lists; build returns its
 * argument unchanged, so nothing is copied there.
 */
package lists;

import builders.ItemBuffer;

import java.util.Collections;
import java.util.List;

/** Kotlin's buildList and listOf, under the names the decompiled code calls. */
public final class ListBuilder {
    private ListBuilder() {
    }

    public static <E> ItemBuffer<E> create() {
        return new ItemBuffer<>();
    }

    public static <E> ItemBuffer<E> createBuffer() {
        return create();
    }

    public static <E> ItemBuffer<E> build(ItemBuffer<E> builder) {
        return builder;
    }

    public static <E> List<E> single(E element) {
        // The returned list is immutable: add or set throws UnsupportedOperationException. A null
        // element is allowed.
        return Collections.singletonList(element);
    }

    public static <E> List<E> of(E element) {
        return single(element);
    }

    public static <E> List<E> listOf(E element) {
        return single(element);
    }
}
