/*
 * Keeps the inbox screen's state: it loads page 1 when created and again on refresh. Screen states
 * go out through a state flow, and one-off error messages through a buffered channel read as a
 * flow. Each load goes through loadMessages, which either replaces the list or appends to it. A
 * failed first load replaces the screen with an error. Later failures keep the list and send the
 * message as an event.
 */
package app.inbox2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.quavovio.MiteTroUtils
import app.network2.InboxRepository
import app.inbox.InboxMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class InboxViewModel(
    application: Application,
    private val repository: InboxRepository,
) : AndroidViewModel(application) {
    @JvmField val page2LocalState = MutableStateFlow<InboxUiState>(LoadingState)
    val uiState = page2LocalState.asStateFlow()
    private val eventChannel = Channel<String>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()
    /**
     * Set after each success to the result's page plus one, so page 2 gives 3.
     */
    @JvmField var nextPage = 1

    init {
        viewModelScope.launch {
            page2LocalState.value = LoadingState
            loadMessages(1, append = false, forceServer = false)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            val state = page2LocalState.value
            if (state is ContentState) {
                // Only a ContentState carries the refreshing flag, so a Loading or Error screen
                // stays as it is until the load ends.
                page2LocalState.value = state.copy(isRefreshing = true)
            }
            loadMessages(1, append = false, forceServer = true)
        }
    }

    suspend fun loadMessages(page: Int, append: Boolean, forceServer: Boolean) {
        repository.getInbox(page, 10)
            .onSuccess { result ->
                nextPage = result.page + 1
                val mergedItems = if (!append) {
                    result.items.filterIsInstance<InboxMessage>()
                } else {
                    // Any state other than ContentState gives an empty previous list, so the
                    // append then acts as a replace.
                    val previous = (page2LocalState.value as? ContentState)?.items.orEmpty().filterIsInstance<InboxMessage>()
                    // Drops messages already shown from an earlier page
                    (previous + result.items.filterIsInstance<InboxMessage>()).distinctBy { item ->
                        "${item.from}|${item.to}|${item.receivedAt}|${item.text}"
                    }
                }
                page2LocalState.value = ContentState(mergedItems, false, false, result.hasMore)
            }
            .onFailure { throwable ->
                val message = MiteTroUtils.errorMessage(getApplication(), throwable)
                // Only the load at creation passes both false; refresh sets forceServer, so its
                // failure keeps the list.
                if (!append && !forceServer) {
                    // Nothing to show yet: the whole screen shows the error
                    page2LocalState.value = ErrorState(message)
                } else {
                    // Keep the shown list and report the error as an event
                    val state = page2LocalState.value
                    if (state is ContentState) {
                        page2LocalState.value = state.copy(isRefreshing = false, isLoadingMore = false)
                    }
                    eventChannel.send(message)
                }
            }
    }
}
