/*
 * Runs one of two jobs on a PatternPreviewViewModel, chosen by caseIndex. Case 0 syncs the
 * settings and then collects the settings flow into StateCollector 10. Any other case reloads the
 * first page of patterns. It first clears the error and hasMore flags and sets loading. It then
 * publishes either the page's items and paging, or an empty list with a network-error flag or a
 * message. The finally block ends loading even if the fetch throws.
 */
package app.mitetro

import app.flow.StateCollector
import com.taldetor.sms.R
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

class DashboardLoader(
    private val viewModel: PatternPreviewViewModel,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    /** The decompiled callers' form, with the continuation argument (always null). */
    constructor(viewModel: PatternPreviewViewModel, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(viewModel, caseIndex)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val repository = viewModel.settingsRepository
                // The sync completes before collection begins, and collect does not return while
                // the settings flow stays open.
                repository.syncSettings()
                repository.settingsFlow().collect(StateCollector(10, viewModel))
            }
            else -> {
                val vm = viewModel
                try {
                    vm._loading.value = true
                    vm._loadMoreError.value = false
                    vm._networkError.value = false
                    vm._hasMore.value = false
                    // Page 1 is requested below, so a failed fetch leaves nextPage at 2.
                    vm.nextPage = 2
                    val fromHome = vm.fromDashboard || vm.source == "soldeBex"
                    // True only when the screen was opened neither from the dashboard nor with
                    // source "soldeBex".
                    val loadType = !fromHome
                    val result = vm.repository.getListPage(1, 30, loadType)
                    // Example: if page is 1 and totalPages is 3, nextPage becomes 2 and hasMore is
                    // true; if totalPages is 1, hasMore stays false.
                    result.fold(
                        onSuccess = { page ->
                            vm._patterns.value = page.items
                            val currentPage = page.page
                            vm.nextPage = currentPage + 1
                            vm._hasMore.value = currentPage < page.totalPages
                        },
                        onFailure = { error ->
                            vm._patterns.value = emptyList()
                            // A network failure may also be wrapped somewhere in the cause chain
                            val isNetworkError = error is IOException ||
                                generateSequence(error) { it.cause }.any { it is IOException }
                            vm._networkError.value = isNetworkError
                            if (!vm._networkError.value) {
                                // Only non-network failures post this message; network failures
                                // show through the flag instead.
                                vm._messages.tryEmit(R.string.home_error_dashboard_partial)
                            }
                        }
                    )
                } finally {
                    // Runs on success, failure and cancellation alike.
                    vm._loading.value = false
                }
            }
        }
    }
}
