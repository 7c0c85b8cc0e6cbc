package app.dashboard

import com.taldetor.sms.R
import com.taldetor.sms.ui.mitetro.MiteTroMonitorService
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.withLock
import n3.Language
import n3.PhoneLine
import app.mitetro.PatternPreviewViewModel
import app.quavovio.ErrorFormatter

/**
 * Runs one of four loads picked by kind. The meaning of first, second and third depends on kind,
 * and an argument of the wrong type throws ClassCastException at its cast.
 */
internal class DashboardLoadTask(
    private val kind: Int,
    private val index: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : suspend (CoroutineScope) -> Any? {

    /** The decompiled callers' form: the captured value is third (kinds 2 and 3). */
    constructor(third: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(kind, 0, null, null, third)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> loadHome()
            1 -> forwardFlow()
            2 -> loadMiteTroFlag()
            else -> loadPatternPreview()
        }
    }

    private suspend fun loadHome(): Any? = with(first as ComposeViewModel) {
        val flow = stateFlow
        // Loading is only flagged after the 600 ms delay, so cancelling during the delay leaves
        // the state unchanged.
        delay(600L)
        flow.value = flow.value.copy(loading = true, error = null)
        val r = remoteSource.estimateCost(second as String, index, (third as PhoneLine).number, Language.English)
        r.exceptionOrNull()?.let { throwable ->
            flow.value = flow.value.copy(
                cost = null,
                loading = false,
                error = ErrorFormatter.format(appContext, throwable)
            )
            // The cost is cleared on failure so an older estimate is not shown next to the error.
            return@with
        }
        flow.value = flow.value.copy(cost = r.getOrNull(), loading = false, error = null)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun forwardFlow(): Any? {
        // The counter must start at the number of flows, or the channel closes early or never.
        val remaining = second as AtomicInteger
        val channel = third as SendChannel<IndexedValue<Any?>>
        try {
            (first as Array<Flow<Any?>>)[index].collect { value ->
                channel.send(IndexedValue(index, value))
            }
        } finally {
            // The last flow to finish closes the shared channel.
            if (remaining.decrementAndGet() == 0) {
                channel.close()
            }
        }
        return Unit
    }

    private suspend fun loadMiteTroFlag(): Any? {
        val service = third as MiteTroMonitorService
        // Any exception from refresh or fetch yields false.
        return runCatching {
            service.callMonitor.syncSettings()
            val settings = service.callMonitor.fetchSettings()
            settings.lineNumber.isNotBlank() && (
                (settings.incomingEnabled && !settings.patternIncoming.isNullOrBlank()) ||
                    (settings.outgoingEnabled && !settings.patternOutgoing.isNullOrBlank()) ||
                    (settings.missedEnabled && !settings.patternMissed.isNullOrBlank())
                )
        }.getOrDefault(false)
    }

    private suspend fun loadPatternPreview(): Any? {
        val vm = third as PatternPreviewViewModel
        vm.mutex.withLock {
            // With the mutex held, this check makes overlapping calls fetch a page only once.
            if (!vm.savedState.value || vm.deletingState.value) {
                return@withLock
            }
            vm.deletingState.value = true
            try {
                val result = vm.repository.getListPage(
                    vm.nextPage,
                    30,
                    !vm.fromHomeMenu && vm.assignFor != "soldeBex"
                )
                // On failure the page is not advanced, so the next call retries the same page.
                if (result.exceptionOrNull() == null) {
                    val page = result.getOrThrow()
                    // distinctBy keeps the first item per code, so overlapping pages add no
                    // duplicates.
                    vm.patternsState.value = (vm.patternsState.value + page.items).distinctBy { it.code }
                    vm.nextPage = page.page + 1
                    // For example, page 3 of 3 sets this to false.
                    vm.savedState.value = page.page < page.totalPages
                } else {
                    vm.eventBuffer.tryEmit(R.string.home_error_dashboard_partial)
                }
            } finally {
                // Runs on failure and cancellation too, so further pages can still be loaded.
                vm.deletingState.value = false
            }
        }
        return Unit
    }
}
