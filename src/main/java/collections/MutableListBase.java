/*
 * An ArrayList whose getSize just returns size(), so Kotlin-style and plain list callers see the
 * same count.
 */
package collections;

import java.util.ArrayList;

/** A growable list, the base type of the list builders the decompiled code fills. */
public class MutableListBase<E> extends ArrayList<E> {
    /** Kotlin's List.size as Java sees it. */
    public int getSize() {
        return size();
    }
}
