/*
 * Collects the delegate into the given collector, then runs the completion block. If the delegate
 * throws, the block is handed to ThrowingCollector.invokeSafely with the exception and the
 * exception is rethrown. On success the block receives a SafeCollector over the caller's collector
 * and coroutine context, with a null cause.
 */
package app.flow2

import kotlinx.coroutines.flow.FlowCollector
import app.completion.CompletionAction
import app.compose.ComposeCallback
import app.flow2.internal.SafeCollector
import kotlin.coroutines.coroutineContext

// Runs [block] after [delegate] completes: with the failure cause if collection threw, otherwise with null.
class SafeFlow(
    val delegate: ComposeCallback,
    val block: CompletionAction,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        try {
            delegate.collect(collector)
        } catch (exception: Throwable) {
            ThrowingCollector(exception).invokeSafely(block, exception)
            throw exception
        }
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            block.invoke(safeCollector, null)
        } finally {
            // The finally releases the SafeCollector even when the block throws.
            safeCollector.releaseIntercepted()
        }
    }
}
