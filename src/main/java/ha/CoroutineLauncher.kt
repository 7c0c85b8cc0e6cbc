package ha

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** The coroutine builder the interceptors call on OkHttp's thread. */
object CoroutineLauncher {
    /** Runs block on context and blocks the calling thread until its result (runBlocking). */
    @JvmStatic
    fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = runBlocking(context, block)
}
