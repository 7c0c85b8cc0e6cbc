/*
 * Turns an expected entry count into a hash map capacity large enough that filling the map at the
 * default load factor causes no resize.
 */
package collections;

/** Kotlin's mapCapacity, under the name the contacts picker calls. */
public final class MapCapacity {
    private MapCapacity() {
    }

    /** The initial capacity of a hash map meant to hold size entries. */
    public static int forSize(int size) {
        return kotlin.collections.MapsKt.mapCapacity(size);
    }
}
