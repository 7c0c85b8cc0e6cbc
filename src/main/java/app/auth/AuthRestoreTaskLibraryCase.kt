/*
 * Combines several flows into arrays of their latest values. Each source index is handed to a
 * DashboardLoadTask launched in the scope, together with the source array, a counter of unfinished
 * sources and one shared channel. A single loop reads indexed values from that channel into a
 * result array. Once every slot has a value, each batch read is passed with the collector to
 * sync.j. The loop ends when the channel reports closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import app.dashboard.DashboardLoadTask
import java.util.concurrent.atomic.AtomicInteger
import app.flow2.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.UNINITIALIZED
import kotlinx.coroutines.launch

/**
 * Library copy, kept out of the build (tools/left-out.txt): kotlinx.coroutines' combine internals
 * (combineInternal) as the shrinker merged them into AuthRestoreTask as its mode 0. Nothing in the
 * app constructs that mode; Flow.combine is the public API that does the same.
 */
internal object AuthRestoreTaskLibraryCase {
    // Collects every source concurrently and hands the latest values on once each source has produced one.
    private suspend fun syncAll(
        scope: CoroutineScope,
        items: Array<Flow<Any?>>,
        sync: p_2,
        collector: FlowCollector<Any?>,
    ) {
        val count = items.size
        // With no sources nothing is launched and nothing is emitted.
        if (count == 0) return
        val result: Array<Any?> = arrayOfNulls(count)
        // The sentinel, not null, marks a slot with no value yet, so a source that emits null
        // still counts as having produced one.
        result.fill(UNINITIALIZED, 0, count)
        val channel: Channel<IndexedValue<Any?>> = Channel(count)
        val remaining: AtomicInteger = AtomicInteger(count)
        for (index in 0 until count) {
            scope.launch(block = DashboardLoadTask(items, index, remaining, channel, null))
        }
        // Batch marker per slot: a second value for the same slot ends the current batch.
        val seen: ByteArray = ByteArray(count)
        // The byte wraps after 256 batches. It is bumped before use, so the first batch uses 1 and
        // never matches the zeroed array.
        var version: Byte = 0
        var remainingSlots: Int = count
        while (true) {
            version = (version + 1).toByte()
            // A closed channel yields null and ends collection.
            var value: IndexedValue<Any?> = channel.receiveCatching().getOrNull() ?: return
            while (true) {
                val indexValue: Int = value.index
                val previous: Any? = result[indexValue]
                result[indexValue] = value.value
                // This only counts down on a slot's first value, so it reaches 0 once every source
                // has produced at least once.
                if (previous === UNINITIALIZED) remainingSlots -= 1
                // For example, with a0, b0 and a1 buffered, a0 and b0 fill the batch, a1
                // overwrites a0 and ends it, and the emission is a1 with b0; a0 is never emitted.
                if (seen[indexValue] == version) break
                seen[indexValue] = version
                // This drains values already buffered without suspending, so a burst from several
                // sources is emitted as one array.
                value = channel.tryReceive().getOrNull() ?: break
            }
            // Until every slot has a value no batch is emitted; after that, every batch is.
            if (remainingSlots == 0) {
                // The same array is passed on every emission.
                sync.j(collector, result)
            }
        }
    }
}
