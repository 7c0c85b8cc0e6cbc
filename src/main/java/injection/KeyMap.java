/*
 * Presents a read-only Class-keyed view over a name-keyed map, forwarding lookups, size and
 * entries to the LazyClassKeyMap built in the constructor.
 */
package injection;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

import dagger.internal.LazyClassKeyMap;

/**
 * Dagger's LazyClassKeyMap as the activity component hands it out: a map keyed by class, built from class
 * names, so a key class is never loaded until it is looked up.
 */
public final class KeyMap extends AbstractMap<Class<?>, Boolean> {
    private final Map<Class<?>, Boolean> byClass;

    public KeyMap(Map<String, Boolean> byName) {
        this.byClass = LazyClassKeyMap.of(byName);
    }

    /**
     * put is not overridden, so AbstractMap's put throws UnsupportedOperationException and the map
     * cannot be changed through this class.
     */
    @Override
    public Boolean get(Object key) {
        return byClass.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return byClass.containsKey(key);
    }

    @Override
    public int size() {
        return byClass.size();
    }

    @Override
    public boolean isEmpty() {
        return byClass.isEmpty();
    }

    /**
     * AbstractMap builds keySet, values and equality from this method, so all of those go through
     * byClass.entrySet().
     */
    @Override
    public Set<Map.Entry<Class<?>, Boolean>> entrySet() {
        return byClass.entrySet();
    }
}
