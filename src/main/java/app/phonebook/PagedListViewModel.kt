package app.phonebook

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.quavovio.MiteTroUtils
import app.network2.PhonebookRemoteDataSource
import api.response.PhonebookPage
import contacts.PhonebookContactRow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PagedListViewModel(
    application: Application,
    @JvmField val repository: PhonebookRemoteDataSource
) : AndroidViewModel(application) {

    @JvmField val stateFlow = MutableStateFlow(PhonebooksUiState(0, false))
    /** The same flow under the name the list's jobs use. */
    val uiState: MutableStateFlow<PhonebooksUiState> get() = stateFlow
    val state: StateFlow<PhonebooksUiState> = stateFlow.asStateFlow()

    /**
     * Buffered so events sent before the UI collects are kept; each is delivered to one collector.
     */
    @JvmField val channel = Channel<MessageText>(Channel.BUFFERED)
    val eventFlow: Flow<MessageText> = channel.receiveAsFlow()

    @JvmField var currentPage: PhonebookPage? = null

    init {
        viewModelScope.launch { loadPage(1, false) }
    }

    companion object {
        const val PAGE_SIZE = 30
    }

    /** The list's page load under the name the paging job calls. */
    suspend fun loadPhonebooks(page: Int, append: Boolean) = loadPage(page, append)

    suspend fun loadPage(page: Int, append: Boolean) {
        repository.fetchPhonebookPage(page, PagedListViewModel.PAGE_SIZE)
            .onSuccess { pageData ->
                currentPage = pageData
                // More can load while number is below totalPages: number 2 of totalPages 3 allows
                // another load, 3 of 3 does not.
                stateFlow.value = stateFlow.value.copy(
                    // when appending, items already in the list (same id) are not added again
                    items = if (append) (stateFlow.value.items.filterIsInstance<PhonebookContactRow>() + pageData.items).distinctBy { it.id } else pageData.items,
                    isLoading = false,
                    isLoadingMore = false,
                    isRefreshing = false,
                    canLoadMore = pageData.number < pageData.totalPages,
                    listError = null
                )
            }
            .onFailure { throwable ->
                val message = MiteTroUtils.getErrorMessage(getApplication<Application>(), throwable)
                // A failed append keeps shown items, clears only the load-more flag and reports
                // the error as an event.
                if (append) {
                    stateFlow.value = stateFlow.value.copy(isLoadingMore = false)
                    viewModelScope.launch { channel.send(MessageText(message)) }
                } else {
                    // A failed first load or refresh shows the inline error only over an empty
                    // list; otherwise items stay and a message is sent.
                    val showFullError = stateFlow.value.items.isEmpty()
                    stateFlow.value = stateFlow.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        isRefreshing = false,
                        listError = if (showFullError) message else null
                    )
                    if (!showFullError) viewModelScope.launch { channel.send(MessageText(message)) }
                }
            }
    }
}

/**
 * Kotlin-side copy of the Java state: every field not named keeps its current value.
 */
fun PhonebooksUiState.copy(
    items: List<*> = this.items,
    isLoading: Boolean = this.isLoading,
    isLoadingMore: Boolean = this.isLoadingMore,
    isRefreshing: Boolean = this.isRefreshing,
    isCreating: Boolean = this.isCreating,
    canLoadMore: Boolean = this.hasMore,
    listError: String? = this.listError
) = PhonebooksUiState(items, isLoading, isLoadingMore, isRefreshing, isCreating, canLoadMore, listError)

/** The same copy under the name the paging job uses for the next-page flag. */
fun PhonebooksUiState.copy(loadingMore: Boolean) = copy(isLoadingMore = loadingMore)

/** The phonebooks list's view model under the name its paging job casts to. */
typealias PhonebooksViewModel = PagedListViewModel
