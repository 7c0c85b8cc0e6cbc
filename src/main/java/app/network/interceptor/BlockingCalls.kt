package app.network.interceptor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * runBlocking for the Java interceptors: called from Java directly, runBlocking's checked
 * InterruptedException would have to be declared, which Interceptor.intercept does not allow.
 */
internal fun <T> runBlockingOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    runBlocking(context, block)
