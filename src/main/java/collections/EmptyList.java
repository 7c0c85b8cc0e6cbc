package collections;

import java.util.Collections;
import java.util.List;

/** Kotlin's emptyList(), under the name the decompiled code reads. */
public final class EmptyList {
    private EmptyList() {
    }

    @SuppressWarnings("rawtypes")
    public static final List INSTANCE = Collections.emptyList();
}
