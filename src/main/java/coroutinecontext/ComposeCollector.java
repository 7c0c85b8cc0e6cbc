/*
 * A holder with no instances for the empty context. runBlocking given this context runs its block
 * on its own event loop in the calling thread.
 */
package coroutinecontext;

import kotlin.coroutines.EmptyCoroutineContext;

/** The empty coroutine context that runBlocking gets in the boot receiver and the call monitor. */
public final class ComposeCollector {
    public static final EmptyCoroutineContext INSTANCE = EmptyCoroutineContext.INSTANCE;

    private ComposeCollector() {
    }
}
