package app.di;

import java.util.Collections;
import java.util.Map;

/**
 * Built from a singleton and an activity component. Both references are set once in the
 * constructor and never replaced.
 */
public final class ViewModelComponent implements host.HostActivityInjector, viewmodel.ActivityViewModelEntryPoint, viewmodel.ViewModelKeysEntryPoint, managers.ActivityContextEntryPoint, generated.ComponentMarker {
    public final SingletonComponent singletonComponent;
    public final ViewModelComponent self = this;
    public final ActivityComponent activityComponent;

    public ViewModelComponent(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    // Keys are the class names of the injectable view models.
    public final injection.KeyMap viewModelKeys() {
        // Every key maps to Boolean.TRUE, so only the set of keys matters. A class name that is
        // not put here is absent from the returned map.
        injection.KeyMapBuilder keysBuilder = new injection.KeyMapBuilder(0);
        Boolean trueValue = Boolean.TRUE;
        keysBuilder.put(trueValue, "b4.p");
        keysBuilder.put(trueValue, "q3.u");
        keysBuilder.put(trueValue, "q3.p0");
        keysBuilder.put(trueValue, "q3.b1");
        keysBuilder.put(trueValue, "q3.u1");
        keysBuilder.put(trueValue, "q3.p2");
        keysBuilder.put(trueValue, "j4.k");
        keysBuilder.put(trueValue, "t3.s");
        keysBuilder.put(trueValue, "u3.o");
        keysBuilder.put(trueValue, "v3.t");
        keysBuilder.put(trueValue, "x3.m");
        keysBuilder.put(trueValue, "f4.n");
        keysBuilder.put(trueValue, "f4.b1");
        keysBuilder.put(trueValue, "p3.j");
        keysBuilder.put(trueValue, "g4.k");
        keysBuilder.put(trueValue, "g4.g0");
        keysBuilder.put(trueValue, "g4.t0");
        keysBuilder.put(trueValue, "z3.k");
        keysBuilder.put(trueValue, "z3.o0");
        keysBuilder.put(trueValue, "p3.c0");
        keysBuilder.put(trueValue, "a4.x");
        keysBuilder.put(trueValue, "a4.v0");
        keysBuilder.put(trueValue, "c4.v");
        keysBuilder.put(trueValue, "d4.q");
        keysBuilder.put(trueValue, "e4.p");
        keysBuilder.put(trueValue, "e4.d0");
        keysBuilder.put(trueValue, "e4.r0");
        keysBuilder.put(trueValue, "j4.d0");
        keysBuilder.put(trueValue, "j4.t0");
        keysBuilder.put(trueValue, "p3.o0");
        keysBuilder.put(trueValue, "p3.c1");
        Map keys = keysBuilder.map;
        // An empty builder yields the shared empty map. Otherwise callers get an unmodifiable
        // view, so the map cannot be changed through KeyMap.
        Map result = keys.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(keys);
        return new injection.KeyMap(result);
    }
}
