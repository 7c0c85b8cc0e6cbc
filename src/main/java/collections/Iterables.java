/*
 * Returns a size hint for a new collection: the source collection's size, or the given default
 * when the iterable is not a collection.
 */
package collections;

/** Kotlin's collectionSizeOrDefault, under the name the contacts picker calls. */
public final class Iterables {
    private Iterables() {
    }

    /** The collection's size, or defaultSize for an iterable that is not a collection. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
