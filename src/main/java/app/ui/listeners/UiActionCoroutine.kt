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
            0 -> {
                val viewModel = first as ReportItemsViewModel
                viewModel.state.value = (second as Content).copy(isLoadingMore = true)
                viewModel.fetchNextPage(page = viewModel.nextPage, reset = true, isPullToRefresh = false)
            }
            2 -> {
                val viewModel = first as SendRequestItemsViewModel
                viewModel.state.value = (second as FilteredContent).copy(isLoadingMore = true)
                viewModel.fetchNextPage(page = viewModel.nextPage, reset = true, isPullToRefresh = false)
            }
            17 -> {
                val viewModel = first as TicketListViewModel
                viewModel._state.value = (second as LoadedState).copy(isLoadingMore = true)
                viewModel.fetchPage(page = viewModel.nextPage, append = true, retainExistingOnFailure = true)
            }
            else -> throw IllegalStateException("UiActionCoroutine kind $kind is not written")
        }
    }
}
