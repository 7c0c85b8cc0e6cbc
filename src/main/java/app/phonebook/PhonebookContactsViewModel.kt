/*
 * Loads the first page of one phonebook's contacts and publishes them as picker rows that carry a
 * selection flag. restartRefresh cancels pending work, then clears the shown list and the set of
 * seen ids, marks the state as loading, and fetches page 1 with the trimmed search. publishUiState
 * turns either the shown contacts or the selected contacts into rows. scheduleRefresh waits before
 * restarting. State goes out through a StateFlow and failure messages through a buffered channel.
 * The functions below the class map the names this class uses onto the fields of the state type.
 */
package app.phonebook

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.quavovio.MiteTroUtils
import app.contacts.Contact
import app.contacts.ContactPage
import app.network2.PhonebookRemoteDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class PhonebookContactsViewModel(
    application: Application,
    private val phonebookRemoteDataSource: PhonebookRemoteDataSource,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {
    /** The data source under the name the Java helpers read. */
    @JvmField val repository: PhonebookRemoteDataSource = phonebookRemoteDataSource
    /**
     * A missing id becomes 0, and restartRefresh does nothing for an id of 0 or below, so nothing
     * is loaded.
     */
    @JvmField val phonebookId: Long = savedStateHandle["phonebookId"] ?: 0L
    private val title: String = savedStateHandle["phonebookTitle"] ?: ""
    /** The title under the name the Java helpers read. */
    @JvmField val phonebookTitle: String = title
    @JvmField val uiState = MutableStateFlow(
        PhonebookContactsUiState()
    )
    val state: StateFlow<PhonebookContactsUiState> = uiState.asStateFlow()
    /**
     * With a buffer, send usually returns without waiting for a collector, and receiveAsFlow hands
     * each event to only one collector.
     */
    @JvmField val eventChannel = Channel<PhonebookContactsEvent>(Channel.BUFFERED)
    val events: Flow<PhonebookContactsEvent> = eventChannel.receiveAsFlow()
    /** The state and the events under the names the screen's collectors read. */
    val generatedComponent: StateFlow<PhonebookContactsUiState> get() = state
    val eventFlow: Flow<PhonebookContactsEvent> get() = events
    /**
     * Insertion order matters here: in selected-only mode the rows appear in the order the ids
     * were added.
     */
    @JvmField val selectedIds = LinkedHashSet<Long>()
    @JvmField val contactsById = LinkedHashMap<Long, Contact>()
    @JvmField val displayedContacts = ArrayList<Contact>()
    /**
     * Ids already added to displayedContacts; a contact with a repeated id is skipped.
     */
    @JvmField val seenIds = HashSet<Long>()
    private var loadJob: Job? = null
    @JvmField var contactsPage: ContactPage? = null
    @JvmField var contactsJob: Job? = null
    @JvmField var refreshJob: Job? = null

    init {
        restartRefresh()
    }

    fun publishUiState() {
        val state = uiState
        // Selected-only mode holds only while something is selected. With an empty selection all
        // shown contacts are listed, and the flag is published as false.
        val selectedOnly = state.value.selectedOnly && selectedIds.isNotEmpty()
        val source = if (selectedOnly) {
            // Selected ids that have no entry in contactsById are dropped from the rows.
            selectedIds.mapNotNull(contactsById::get)
        } else {
            displayedContacts
        }
        state.value = state.value.copy(
            items = source.map { contact ->
                PhonebookContactUi(
                    contact = contact,
                    selected = selectedIds.contains(contact.id)
                )
            },
            selectedCount = selectedIds.size,
            selectedOnly = selectedOnly
        )
    }

    fun restartRefresh() {
        // Both jobs are cancelled first, so a pending delayed restart or an older response cannot
        // publish over the new load.
        contactsJob?.cancel()
        loadJob?.cancel()
        if (phonebookId <= 0L) {
            return
        }
        loadJob = viewModelScope.launch {
            // The clearing runs when the coroutine starts, not during the call itself.
            displayedContacts.clear()
            seenIds.clear()
            contactsPage = null
            uiState.value = uiState.value.copy(
                isLoading = true,
                isLoadingMore = false,
                hasMore = false
            )
            // Publishing here empties the rows while loading, unless selected-only mode is showing
            // the selected contacts.
            publishUiState()
            // A blank or whitespace-only query becomes null, which fetches the page without a
            // search.
            val query = uiState.value.searchQuery.trim().ifEmpty { null }
            val result = phonebookRemoteDataSource.fetchContactPage(
                phonebookId = phonebookId,
                page = 1,
                pageSize = PAGE_SIZE,
                search = query
            )

            result.onFailure { throwable ->
                uiState.value = uiState.value.copy(isLoading = false)
                eventChannel.send(
                    PhonebookContactsEvent(MiteTroUtils.getErrorMessage(getApplication<Application>(), throwable))
                )
                // Leaves the list empty and hasMore false, so a failed load shows no rows.
                return@launch
            }

            val response = result.getOrThrow()
            contactsPage = response
            for (contact in response.contacts) {
                // add returns false for an id already seen, so the first contact with a given id
                // is the one kept.
                if (seenIds.add(contact.id)) {
                    displayedContacts.add(contact)
                }
            }
            // For example, page 1 of 3 gives hasMore true, and page 1 of 1 gives false.
            uiState.value = uiState.value.copy(
                isLoading = false,
                hasMore = response.currentPage < response.pageCount
            )
            publishUiState()
        }
    }

    fun scheduleRefresh() {
        // Short debounce before reloading the first page.
        contactsJob = viewModelScope.launch {
            delay(350L)
            // restartRefresh cancels whatever job contactsJob holds at that moment.
            restartRefresh()
        }
    }

    companion object {
        /**
         * Only page 1 is requested in this class, so at most 30 contacts are shown per load.
         */
        private const val PAGE_SIZE = 30
    }
}

/**
 * Kotlin-side copy of the Java state: every field not named keeps its current value.
 */
fun PhonebookContactsUiState.copy(
    visibleContacts: List<*> = this.visibleContacts,
    searchQuery: String = this.searchQuery,
    showSelectedOnly: Boolean = this.showSelectedOnly,
    totalSelected: Int = this.totalSelected,
    isLoading: Boolean = this.isLoading,
    isLoadingMore: Boolean = this.isLoadingMore,
    hasMore: Boolean = this.hasMore
) = PhonebookContactsUiState(visibleContacts, searchQuery, showSelectedOnly, totalSelected, isLoading, isLoadingMore, hasMore)

/** The picker's first state: no rows, no search, nothing selected, not loading. */
fun PhonebookContactsUiState() = PhonebookContactsUiState(emptyList<ContactItem>(), "", false, 0, false, false, false)

/** The rows, the selected count and the selected-only mode under the names the view model publishes them. */
fun PhonebookContactsUiState.copy(items: List<ContactItem>, selectedCount: Int, selectedOnly: Boolean) =
    copy(visibleContacts = items, totalSelected = selectedCount, showSelectedOnly = selectedOnly)

/**
 * Lets publishUiState read showSelectedOnly under the name it uses.
 */
val PhonebookContactsUiState.selectedOnly: Boolean get() = showSelectedOnly

/** A picker row: the contact and whether it is selected (ContactItem). */
fun PhonebookContactUi(contact: Contact, selected: Boolean) = ContactItem(contact, selected)

/** The picker's one-off message under the name its view model sends it. */
typealias PhonebookContactsEvent = Message
