/*
 * Accumulates class-name-to-value entries in insertion order and exposes the backing map directly.
 */
package injection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the entries of a class-name-keyed map for the generated components (Dagger's map builder for
 * @LazyClassKey bindings). put takes the value first and the class name second.
 */
public final class KeyMapBuilder<V> {
    public final Map<String, V> map;

    public KeyMapBuilder(int expectedSize) {
        // A negative size counts as 0, and the capacity is doubled; for example, 6 entries start
        // with capacity 12.
        this.map = new LinkedHashMap<>(Math.max(expectedSize, 0) * 2);
    }

    public final KeyMapBuilder<V> put(V value, String className) {
        // A repeated class name replaces the earlier value but keeps its original position.
        map.put(className, value);
        return this;
    }
}
