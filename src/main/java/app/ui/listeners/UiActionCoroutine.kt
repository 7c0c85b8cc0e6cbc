/*
 * Dispatches on kind to a view model's next-page load, casting first to the view model and second
 * to the state type that model expects. Any other kind throws.
 */
package app.ui.listeners

import app.support.LoadedState
import app.support.TicketListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The next page of a paged list, launched in the view model's scope once the list is scrolled
 * near its end; second is the shown state the page is added to. Kind 0 pages the send requests,
 * 2 the items of one send request and 17 the support tickets.
 */
class UiActionCoroutine(
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> (first as ReportItemsViewModel).loadMore(second as Content)
            2 -> (first as SendRequestItemsViewModel).loadMore(second as FilteredContent)
            17 -> {
                val viewModel = first as TicketListViewModel
                // isLoadingMore is set on a copy of the passed state before the fetch starts. The
                // fetch then asks for nextPage with append and retainExistingOnFailure set to
                // true.
                viewModel._state.value = (second as LoadedState).copy(isLoadingMore = true)
                viewModel.fetchPage(page = viewModel.nextPage, append = true, retainExistingOnFailure = true)
            }
            else -> throw IllegalStateException("UiActionCoroutine kind $kind is not written")
        }
    }
}
