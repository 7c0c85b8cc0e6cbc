/*
 * Holds the paged send-request list as a StateFlow of ListState and sends one-off error texts
 * through a buffered channel. Every load path ends in fetchNextPage, which asks the remote source
 * for one page of PER_PAGE rows: the first load in init, the retry, pull-to-refresh and loading
 * more. A successful page either replaces the list or, when appending, is joined to the shown
 * rows, and nextPage moves past the page number the server returned. Failures while content is on
 * screen become channel messages, and other failures replace the state with ErrorState.
 */
package app.ui.listeners

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.quavovio.MiteTroUtils
import app.network2.SendRequestRemoteSource
import app.sendrequest.SendRequestSummary
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Paged list of send requests, paginated by the
 * server. Pull-to-refresh re-fetches page 1 while
 * the swipe spinner spins via
 * [Content.isRefreshing]. Appended pages are
 * deduped by `requestId`.
 */
class ReportItemsViewModel(
    application: Application,
    private val repository: SendRequestRemoteSource
) : AndroidViewModel(application) {

    private val state = MutableStateFlow<ListState>(ReportInitialState)
    val stateFlow = state.asStateFlow()

    // One-off error messages for the view.
    private val eventChannel = Channel<String>(Channel.BUFFERED)
    val eventReceiver = eventChannel.receiveAsFlow()

    /**
     * Set only from a successful response, so a failed load leaves it as it was and the next
     * loadMore asks for the same page again; a response for page 2 sets it to 3.
     */
    var nextPage: Int = 1

    init {
        viewModelScope.launch {
            state.value = ReportInitialState
            fetchNextPage(page = 1, reset = false, isPullToRefresh = false)
        }
    }

    fun refreshFirstPage() {
        viewModelScope.launch {
            when (val s = state.value) {
                is Content -> { state.value = s.copy(isRefreshing = true) }
                else -> {}
            }
            fetchNextPage(page = 1, reset = false, isPullToRefresh = true)
        }
    }

    /** Page 1 again from the first-load state (a retry), launched by ReportInitialLoadCoroutine kind 0. */
    suspend fun loadPageOne() {
        state.value = ReportInitialState
        fetchNextPage(page = 1, reset = false, isPullToRefresh = false)
    }

    /** The page after the shown one, launched by the scroll listener (UiActionCoroutine kind 0). */
    suspend fun loadMore(shown: Content) {
        state.value = shown.copy(isLoadingMore = true)
        // Here reset=true means append: the shown rows are kept and the new page is added after
        // them.
        fetchNextPage(page = nextPage, reset = true, isPullToRefresh = false)
    }

    private suspend fun fetchNextPage(page: Int, reset: Boolean, isPullToRefresh: Boolean) {
        val result = repository.listSendRequests(page = page, pageSize = PER_PAGE)
        result.onSuccess { response ->
            nextPage = response.page + 1

            // Keeps the shown rows only when appending; a refresh or first load starts from an
            // empty list, so page 1 replaces what was shown.
            val existing: List<SendRequestSummary> =
                if (reset && state.value is Content) (state.value as Content).items.filterIsInstance<SendRequestSummary>() else emptyList()

            var nextItems: List<SendRequestSummary> = existing + response.items.filterIsInstance<SendRequestSummary>()

            if (reset) {
                // Dedupe by requestId.
                val seen = HashSet<Long>()
                // HashSet.add returns false for a repeated id, so the first copy wins: shown ids
                // 1,2,3 plus a page of 3,4 gives 1,2,3,4.
                nextItems = nextItems.filter { seen.add(it.requestId) }
            }

            state.value = Content(
                nextItems,
                false,
                false,
                response.hasMore
            )
        }.onFailure { throwable ->
            val discreteFeedback = isPullToRefresh || reset
            val message = MiteTroUtils.getErrorMessage(getApplication(), throwable)
            // A failed refresh or append keeps the rows on screen, clears both spinner flags and
            // sends the text as a message; a failed first load or retry shows the error state
            // instead.
            if (discreteFeedback) {
                val current = state.value
                if (current is Content) {
                    state.value = current.copy(isRefreshing = false, isLoadingMore = false)
                }
                eventChannel.send(message)
            } else {
                state.value = ErrorState(message)
            }
        }
    }

    /**
     * Fetches the detail of one send request by id.
     */
    suspend fun loadReportById(id: Long) =
        repository.getSendRequestDetail(id.toString())

    companion object {
        private const val PER_PAGE = 10
    }
}
