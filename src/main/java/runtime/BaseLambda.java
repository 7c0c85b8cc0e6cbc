/*
 * Passes arity, the lambda's parameter count, unchanged to kotlin.jvm.internal.Lambda.
 */
package runtime;

/** Kotlin's lambda base class (kotlin.jvm.internal.Lambda) under the name the decompiled producers extend. */
public abstract class BaseLambda extends kotlin.jvm.internal.Lambda {
    public BaseLambda(int arity) {
        super(arity);
    }
}
