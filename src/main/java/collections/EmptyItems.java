package collections;

import java.util.List;

/** Kotlin's emptyList(), under the name the contacts picker reads. */
public final class EmptyItems {
    private EmptyItems() {
    }

    @SuppressWarnings("rawtypes")
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
