package functions;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function (kotlin Function1) under the name the decompiled callbacks use.
 */
public interface Callback extends Function1 {
}
