/*
 * Static Java entry points to kotlinx.coroutines' launch, CoroutineScope, SupervisorJob and
 * runBlocking. launch always uses CoroutineStart.DEFAULT and chooses only the context: the one
 * passed in, or the empty context.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * The kotlinx.coroutines builders as the decompiled code calls them: launch with the default-mask
 * of its outlined form (bit 1: default context, bit 2: default start).
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Bit 1 set, or a null context, gives the empty context. Bit 2 is never read. For example,
        // defaults 3 ignores the passed context, while defaults 2 with a non-null context uses it.
        CoroutineContext ctx = (defaults & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, block);
    }

    /** The same launch for Kotlin callers, whose suspend blocks Kotlin does not type as Function2. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Object block, int defaults) {
        // Throws ClassCastException when the block is not a Function2 at runtime.
        return launch(scope, context, (Function2) block, defaults);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        // CoroutineScope adds a Job when the context has none, so the scope can be cancelled.
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CompletableJob supervisorJob() {
        // No parent. A failing child does not cancel its siblings or this job.
        return SupervisorKt.SupervisorJob(null);
    }

    /** Runs the block to its end on the calling thread and returns its result. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object runBlocking(CoroutineContext context, Function2 block) throws InterruptedException {
        // Blocks the caller until the block ends, and throws InterruptedException if the thread is
        // interrupted while waiting.
        return BuildersKt.runBlocking(context, block);
    }
}
