/*
 * Holds the paged items of one send request, narrowed by a status key and a search text, as a
 * StateFlow of FilteredListState, plus a buffered channel of one-off error texts. The request id
 * is read once from the saved state and sent with the current query and filter on every fetch.
 * Retrying, searching and filtering all start over through loadFirstPage. Pull-to-refresh and
 * loadMore differ only in how a result or a failure is merged into the shown content. Callers set
 * query or filter before calling reload or applyFilter, because both values are read when the
 * request is built.
 */
package app.ui.listeners

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.quavovio.MiteTroUtils
import app.network2.SendRequestRemoteSource
import app.sendrequest.SendRequestItemRow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Paged list of the items of one send request.
 */
class SendRequestItemsViewModel(
    application: Application,
    private val repository: SendRequestRemoteSource,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * Construction fails with an IllegalStateException when the saved state holds no Long under
     * sendRequestId.
     */
    private val requestId: String =
        savedStateHandle.get<Long>("sendRequestId")?.toString()
            ?: error("sendRequestId")

    var nextPage: Int = 1
    /**
     * Read at fetch time and copied into each FilteredContent, so the shown list records the
     * search it came from.
     */
    var query: String = ""

    private val state = MutableStateFlow<FilteredListState>(SendRequestInitialState)
    val stateFlow = state.asStateFlow()

    // One-off error messages for the view.
    private val eventChannel = Channel<String>(Channel.BUFFERED)
    val eventReceiver = eventChannel.receiveAsFlow()

    /** The status key the list is filtered by; null shows every status. */
    @JvmField var filter: String? = null

    init {
        loadFirstPage()
    }

    fun loadFirstPage() {
        viewModelScope.launch {
            // Dropping back to the initial state clears the shown rows, so results from an earlier
            // filter or search are not kept while the new page loads.
            state.value = SendRequestInitialState
            fetchNextPage(page = 1, reset = false, isPullToRefresh = false)
        }
    }

    /** Starts over from page 1 (retry, and a new search). */
    fun reload() = loadFirstPage()

    /** Starts over from page 1 with the status filter just chosen. */
    fun applyFilter() = loadFirstPage()

    fun refreshFirstPage() {
        viewModelScope.launch {
            when (val s = state.value) {
                is FilteredContent -> { state.value = s.copy(isRefreshing = true) }
                else -> {}
            }
            fetchNextPage(page = 1, reset = false, isPullToRefresh = true)
        }
    }

    /** The page after the shown one, launched by the scroll listener (UiActionCoroutine kind 2). */
    suspend fun loadMore(shown: FilteredContent) {
        // reset=true makes fetchNextPage append the next page to these rows and drop repeated ids.
        state.value = shown.copy(isLoadingMore = true)
        fetchNextPage(page = nextPage, reset = true, isPullToRefresh = false)
    }

    private suspend fun fetchNextPage(page: Int, reset: Boolean, isPullToRefresh: Boolean) {
        // Pages here are 20 rows each, and nextPage is only advanced on success, so a failed
        // append retries the same page.
        val result = repository.listSendRequestItems(
            sendRequestId = requestId,
            page = page,
            pageSize = 20,
            // A blank query is sent as no filter.
            search = query.takeIf { it.isNotBlank() },
            status = filter
        )
        result.onSuccess { response ->
            nextPage = response.page + 1

            // Only an append keeps the shown rows; page 1 from a refresh or a new search replaces
            // them.
            val existing: List<SendRequestItemRow> =
                if (reset && state.value is FilteredContent) (state.value as FilteredContent).items.filterIsInstance<SendRequestItemRow>() else emptyList()

            var nextItems: List<SendRequestItemRow> = existing + response.items.filterIsInstance<SendRequestItemRow>()

            if (reset) {
                // Dedupe by requestId.
                val seen = HashSet<Long>()
                nextItems = nextItems.filter { seen.add(it.requestId) }
            }

            state.value = FilteredContent(
                nextItems,
                false,
                false,
                response.hasMore,
                filter,
                query
            )
        }.onFailure { throwable ->
            val discreteFeedback = isPullToRefresh || reset
            val message = MiteTroUtils.getErrorMessage(getApplication(), throwable)
            // A failed refresh or append keeps the shown rows, clears their spinner flags and
            // sends the text as a message; a failed first load shows FilteredError instead.
            if (discreteFeedback) {
                val current = state.value
                if (current is FilteredContent) {
                    state.value = current.copy(isRefreshing = false, isLoadingMore = false)
                }
                eventChannel.send(message)
            } else {
                state.value = FilteredError(message)
            }
        }
    }
}
