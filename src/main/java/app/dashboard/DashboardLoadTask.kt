/*
 * Runs one of four suspending loads chosen by kind, each casting its inputs from the untyped
 * first, second and third values and index. Kind 0 estimates a cost into a ComposeViewModel's
 * state flow. Kind 1 copies one flow of an array into a shared channel, tagged with its index.
 * Kind 2 reports whether any call monitor pattern is set up, and any other kind loads the next
 * page of pattern summaries. The private extensions at the end give the settings, view model and
 * repository members the names these loads read.
 */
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
import app.network2.SmsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import mitetro.model.MiteTroSettings
import mitetro.model.MiteTroSource
import mitetro.model.SmsPatternSummary

/**
 * Each load casts its arguments to the types its kind expects, so a value that does not match its
 * kind throws ClassCastException when invoked.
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

    /**
     * Any kind other than 0, 1 or 2 falls through to the pattern preview load, so kind 3 and any
     * out-of-range value both take that path.
     */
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
        // If the scope is cancelled during this 600 ms wait, delay throws and the state is never
        // touched.
        delay(600L)
        flow.value = flow.value.copy(loading = true, error = null)
        // Passes second as a String, index, and the number of the PhoneLine in third, always with
        // English as the language.
        val r = remoteSource.estimateCost(second as String, index, (third as PhoneLine).number, Language.English)
        // On failure the cost is cleared and the error is formatted from the throwable, and
        // return@with skips the success update below.
        r.exceptionOrNull()?.let { throwable ->
            flow.value = flow.value.copy(
                cost = null,
                loading = false,
                error = ErrorFormatter.format(appContext, throwable)
            )
            return@with
        }
        // This line is reached only when exceptionOrNull was null, so getOrNull yields the
        // estimate here.
        flow.value = flow.value.copy(cost = r.getOrNull(), loading = false, error = null)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun forwardFlow(): Any? {
        // remaining counts the flows still collecting, and every task sharing this array
        // decrements it exactly once.
        val remaining = second as AtomicInteger
        val channel = third as SendChannel<IndexedValue<Any?>>
        // Each value is tagged with this flow's index so the receiver can tell the flows apart,
        // and send suspends while the channel cannot take it.
        try {
            (first as Array<Flow<Any?>>)[index].collect { value ->
                channel.send(IndexedValue(index, value))
            }
        } finally {
            // The last flow to finish closes the shared channel.
            if (remaining.decrementAndGet() == 0) {
                // With three flows the count goes 3, 2, 1, 0, and only the task reaching 0 closes
                // the channel, whether its flow ended normally or threw.
                channel.close()
            }
        }
        return Unit
    }

    private suspend fun loadMiteTroFlag(): Any? {
        val service = third as MiteTroMonitorService
        // Any exception from the sync or the settings fetch yields false instead of propagating.
        return runCatching {
            service.miteTroRepository.refresh()
            val settings = service.miteTroRepository.fetchSettings()
            // True only when a line number is set and at least one kind is enabled with non-blank
            // text; for example, incoming enabled with blank text and the others disabled gives
            // false.
            settings.lineNumber.isNotBlank() && (
                (settings.primaryEnabled && !settings.primaryText.isNullOrBlank()) ||
                    (settings.secondaryEnabled && !settings.secondaryText.isNullOrBlank()) ||
                    (settings.tertiaryEnabled && !settings.tertiaryText.isNullOrBlank())
                )
        }.getOrDefault(false)
    }

    private suspend fun loadPatternPreview(): Any? {
        val vm = third as PatternPreviewViewModel
        // The mutex serializes page loads so two calls cannot read the same page number at once.
        vm.mutex.withLock {
            // Nothing is fetched when hasMore is false or loadingMore is already true.
            if (!vm.hasMore.value || vm.loadingMore.value) {
                return@withLock
            }
            vm.loadingMore.value = true
            try {
                // Asks for 30 items, and the third argument is true only when hideExtras is false
                // and category is not soldeBex.
                val result = vm.repository.fetchDashboard(
                    vm.page,
                    30,
                    !vm.hideExtras && vm.category != "soldeBex"
                )
                if (result.exceptionOrNull() == null) {
                    val page = result.getOrThrow()
                    // distinctBy keeps the first summary for each code, so a repeated page adds no
                    // duplicates.
                    vm.items.value = (vm.items.value + page.items).distinctBy { it.id }
                    // For example, page 2 of 5 sets page to 3 and leaves hasMore true, while page
                    // 5 of 5 sets hasMore to false.
                    vm.page = page.page + 1
                    vm.hasMore.value = page.page < page.totalPages
                } else {
                    // On failure page and hasMore stay unchanged, so the next call retries the
                    // same page, and tryEmit does not suspend.
                    vm.errorEvents.post(R.string.home_error_dashboard_partial)
                }
            } finally {
                // Cleared in finally so that an exception or a cancellation cannot leave later
                // loads blocked by loadingMore.
                vm.loadingMore.value = false
            }
        }
        return Unit
    }
}

// The call-thanks settings and the pattern list under the names these loads read.
private val MiteTroMonitorService.miteTroRepository: MiteTroSource get() = callMonitor
private suspend fun MiteTroSource.refresh() = syncSettings()
private val MiteTroSettings.primaryEnabled get() = incomingEnabled
private val MiteTroSettings.primaryText get() = patternIncoming
private val MiteTroSettings.secondaryEnabled get() = outgoingEnabled
private val MiteTroSettings.secondaryText get() = patternOutgoing
private val MiteTroSettings.tertiaryEnabled get() = missedEnabled
private val MiteTroSettings.tertiaryText get() = patternMissed
/** More pages to load, and a page load running. */
private val PatternPreviewViewModel.hasMore get() = savedState
/**
 * Writes go through to nextPage, so the page advance made in loadPatternPreview stays on the view
 * model.
 */
private var PatternPreviewViewModel.page: Int
    get() = nextPage
    set(value) { nextPage = value }
private val PatternPreviewViewModel.hideExtras get() = fromHomeMenu
private val PatternPreviewViewModel.category get() = assignFor
private val PatternPreviewViewModel.items get() = patternsState
private val PatternPreviewViewModel.errorEvents get() = eventBuffer
private val SmsPatternSummary.id get() = code
private suspend fun SmsRepository.fetchDashboard(page: Int, size: Int, debugSpeedTest: Boolean) = getListPage(page, size, debugSpeedTest)
private fun <T> MutableSharedFlow<T>.post(value: T) = tryEmit(value)
