/*
 * Holds a paged support ticket list as a StateFlow of SupportState that starts in LoadingState,
 * and passes one-off error messages through a buffered channel. Construction loads page 1, and
 * refresh reloads page 1 while keeping the shown list. fetchPage is the shared step: it calls the
 * repository, then replaces the list, appends to it or reports the failure. nextPage remembers the
 * page after the last successful load.
 */
package app.support

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.quavovio.MiteTroUtils
import app.network2.TicketRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TicketListViewModel(
    application: Application,
    private val repository: TicketRepository,
) : AndroidViewModel(application) {

    internal val _state = MutableStateFlow<SupportState>(LoadingState)
    @JvmField
    val state = _state.asStateFlow()

    /**
     * With BUFFERED capacity, send returns without waiting for a collector until the buffer fills;
     * receiveAsFlow gives each message to one collector only, so a message is not shown twice.
     */
    private val _events = Channel<String>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    /**
     * For example, a payload with page 3 sets this to 4; failures leave it unchanged.
     */
    internal var nextPage = 1

    init {
        viewModelScope.launch {
            _state.value = LoadingState
            fetchPage(
                page = 1,
                append = false,
                retainExistingOnFailure = false,
            )
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Only a LoadedState is marked refreshing; a LoadingState or MessageState stays as it
            // is until the fetch ends.
            val current = _state.value
            if (current is LoadedState) {
                _state.value = current.copy(isRefreshing = true)
            }
            fetchPage(
                page = 1,
                append = false,
                retainExistingOnFailure = true,
            )
        }
    }

    /**
     * The list screen's loads under the name it calls: a refresh keeps the shown list while page 1
     * loads again; otherwise the list starts over from its first-load state (TicketPageLoader).
     */
    fun loadTickets(isRefresh: Boolean = false) {
        if (isRefresh) refresh() else viewModelScope.launch(block = TicketPageLoader(this, null, 0))
    }

    /**
     * Each path ends with isRefreshing and isLoadingMore cleared, unless a failure finds no
     * LoadedState to update.
     */
    internal suspend fun fetchPage(
        page: Int,
        append: Boolean,
        retainExistingOnFailure: Boolean,
    ) {
        val result = repository.listTickets(page = page, limit = PAGE_SIZE)
        val throwable = result.exceptionOrNull()
        if (throwable == null) {
            val payload = result.getOrThrow()
            nextPage = payload.page + 1
            val merged = if (append) {
                // If nothing is loaded yet, the new page is appended to an empty list.
                val currentTickets =
                    (_state.value as? LoadedState)?.tickets ?: emptyList()
                // Keep only the first ticket with each id
                (currentTickets + payload.tickets).distinctBy { it.id }
            } else {
                payload.tickets
            }
            _state.value = LoadedState(
                tickets = merged,
                isRefreshing = false,
                isLoadingMore = false,
                hasMore = payload.hasMore,
            )
        } else {
            val message = MiteTroUtils.getErrorMessage(getApplication<Application>(), throwable)
            if (append || retainExistingOnFailure) {
                // Keep the loaded list and report the error as a one-off event
                val current = _state.value
                // With no list loaded, the state is left as it is and only the event is sent.
                if (current is LoadedState) {
                    _state.value = current.copy(
                        isRefreshing = false,
                        isLoadingMore = false,
                    )
                }
                val channel = _events
                channel.send(message)
            } else {
                // On a first load, the error replaces the whole state.
                _state.value = MessageState(message)
            }
        }
    }

    companion object {
        /**
         * Number of tickets requested for each page.
         */
        private const val PAGE_SIZE = 20
    }
}
