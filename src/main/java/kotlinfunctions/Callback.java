/*
 * accept discards invoke's result, so Java callers can use the function as a void consumer.
 */
package kotlinfunctions;

import kotlin.jvm.functions.Function1;

/** A group row's one-argument callback (a kotlin Function1); accept hands it the row's value. */
public interface Callback extends Function1 {
    default void accept(Object value) {
        invoke(value);
    }
}
