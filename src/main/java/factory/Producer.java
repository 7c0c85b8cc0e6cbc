/*
 * Adapts create() to Kotlin's Function0: every invoke() calls create() again, and nothing is
 * cached here.
 */
package factory;

import kotlin.jvm.functions.Function0;

/** A lazy value's initializer (Kotlin's () -> T) that makes its value in create(). */
public interface Producer extends Function0<Object> {
    Object create();

    @Override
    default Object invoke() {
        return create();
    }
}
