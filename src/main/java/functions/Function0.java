package functions;

/**
 * A function without arguments (kotlin Function0) under the name the decompiled suppliers use.
 */
public interface Function0 extends kotlin.jvm.functions.Function0 {
}
