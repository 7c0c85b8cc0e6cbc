package app.phonebook

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.contacts.ContactPage
import app.backup.DetailLoadJob
import app.cache.AuthSessionRepository
import model.AuthType
import app.quavovio.MiteTroUtils
import app.network2.PhonebookRemoteDataSource
import app.sms.ui.ErrorMessageResolver
import com.taldetor.sms.R
import contacts.Contact
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PhonebookViewModel(
    application: Application,
    private val phonebookRemoteDataSource: PhonebookRemoteDataSource,
    private val authSessionRepository: AuthSessionRepository,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {
    @JvmField val repository: PhonebookRemoteDataSource = phonebookRemoteDataSource
    @JvmField val context: Context = application

    /**
     * A missing id becomes 0. Any id of 0 or below means there is no saved phonebook, so nothing
     * is loaded from the server.
     */
    @JvmField val phonebookId: Long = savedStateHandle["phonebookId"] ?: 0L
    @JvmField val uiState =
        MutableStateFlow(
            PhonebookManageUiState(
                phonebookId = phonebookId,
                title = savedStateHandle["phonebookTitle"] ?: ""
            )
        )
    val state: StateFlow<PhonebookManageUiState> = uiState.asStateFlow()
    @JvmField val eventChannel = Channel<PhonebookEvent>(Channel.BUFFERED)
    val events: Flow<PhonebookEvent> = eventChannel.receiveAsFlow()
    /** The same events under the name the manage screen's collector reads. */
    val eventFlow: Flow<PhonebookEvent> get() = events
    @JvmField var contactsPage: ContactPage? = null
    @JvmField var contactsJob: Job? = null

    init {
        if (phonebookId > 0L) {
            loadSavedPhonebook()
        }
    }

    fun loadSavedPhonebook() {
        if (phonebookId <= 0L) {
            return
        }
        viewModelScope.launch {
            loadContacts(page = 1, append = false)
        }
    }

    // Picks which credentials are sent for the current auth type.
    suspend fun resolveNames(): Pair<String?, String?> {
        // A blank stored key is treated as no key at all.
        val token = authSessionRepository.readApiKey().takeUnless { it.isNullOrBlank() }
        // The first value goes out as the Api-Key header, the second as a bearer token.
        return when (authSessionRepository.resolveAuthType()) {
            AuthType.API_KEY -> token to null
            else -> null to token
        }
    }

    /**
     * Shows the string resource resId as a one-off message (the add-contact checks and the
     * create-first notice).
     */
    fun changePage(resId: Int) {
        viewModelScope.launch {
            DetailLoadJob(4, resId, this@PhonebookViewModel).run()
        }
    }

    /** Reloads page 1 while the shown contacts stay, after a contact was added or removed. */
    fun reload() {
        contactsJob?.cancel()
        contactsJob = viewModelScope.launch(block = SampleDownloadJob(this, null, 1))
    }

    fun onMemberPhoneChanged(value: String) {
        if (value != uiState.value.phoneDraft) uiState.value = uiState.value.copy(phoneDraft = value)
    }

    fun onMemberNameChanged(value: String) {
        if (value != uiState.value.nameDraft) uiState.value = uiState.value.copy(nameDraft = value)
    }

    /**
     * The shown rows are filtered at once by name or number; the server search for the new query
     * follows after a short pause, and a newer query cancels the pending one.
     */
    fun onSearchChanged(query: String) {
        val current = uiState.value
        if (query == current.searchQuery) return
        val needle = query.trim()
        val visible = current.contacts.filterIsInstance<Contact>().filter {
            needle.isEmpty() || it.phone.contains(needle) || it.name.orEmpty().contains(needle, ignoreCase = true)
        }
        uiState.value = current.copy(searchQuery = query, visibleContacts = visible)
        if (phonebookId <= 0L) return
        contactsJob?.cancel()
        contactsJob = viewModelScope.launch(block = SampleDownloadJob(this, null, 2))
    }

    fun savePhonebook(title: String) {
        viewModelScope.launch {
            uiState.value = uiState.value.copy(isSaving = true)
            val result = phonebookRemoteDataSource.savePhonebook(phonebookId, title)

            // On failure the saving flag is cleared and the error is sent as an event.
            // return@launch skips the success updates below.
            result.onFailure { throwable ->
                uiState.value = uiState.value.copy(isSaving = false)
                val message = ErrorMessageResolver.resolve(throwable, getApplication<Application>().resources)
                eventChannel.send(PhonebookEvent(message))
                return@launch
            }

            // This cannot throw here, because the failure case has already returned.
            result.getOrThrow()
            uiState.value = uiState.value.copy(title = title, isSaving = false)
            eventChannel.send(PhonebookEvent(getApplication<Application>().getString(R.string.phonebook_saved)))
        }
    }

    suspend fun loadContacts(page: Int, append: Boolean) {
        val previousState = uiState
        // A query that is blank after trimming is sent as null, so "  " means no filter.
        val query = previousState.value.searchQuery.trim().ifEmpty { null }
        val result = phonebookRemoteDataSource.fetchContactPage(
            phonebookId = phonebookId,
            page = page,
            pageSize = PAGE_SIZE,
            search = query
        )

        result.onFailure { throwable ->
            val message = MiteTroUtils.getErrorMessage(getApplication<Application>(), throwable)
            // A first-page load clears both loading flags. An appended page only clears
            // isLoadingMore.
            previousState.value = if (!append) {
                previousState.value.copy(
                    isLoadingContacts = false,
                    isLoadingMore = false
                )
            } else {
                previousState.value.copy(
                    isLoadingMore = false
                )
            }
            // The message is sent in its own coroutine, so this function returns without waiting
            // on the channel.
            viewModelScope.launch {
                eventChannel.send(PhonebookEvent(message))
            }
            return
        }

        val response = result.getOrThrow()
        contactsPage = response
        // When appending, ids already shown keep their first position. For example, shown ids 1,2
        // plus page ids 2,3 give 1,2,3.
        val mergedContacts = if (append) {
            previousState.value.contacts.filterIsInstance<Contact>()
                .plus(response.contacts)
                .distinctBy { contact -> contact.id }
        } else {
            response.contacts
        }

        // The page rows are shown as they came, since the server already applied the search. The
        // total never drops below the number shown. hasMore is false on the last page, for
        // example page 3 of 3.
        previousState.value = previousState.value.copy(
            contacts = mergedContacts,
            visibleContacts = mergedContacts,
            totalMembers = maxOf(response.totalItems, mergedContacts.size),
            isLoadingContacts = false,
            isLoadingMore = false,
            hasMore = response.currentPage < response.pageCount
        )
    }

    companion object {
        private const val PAGE_SIZE = 30
    }
}

/** The first state of the manage screen: the phonebook's id and title, and loading if it exists. */
fun PhonebookManageUiState(phonebookId: Long, title: String) = PhonebookManageUiState(
    phonebookId, title, "", "", "", emptyList<Contact>(), emptyList<Contact>(), 0, false, phonebookId > 0L, false, false, false
)

/**
 * Kotlin-side copy of the Java state: every field not named keeps its current value; the id never
 * changes.
 */
fun PhonebookManageUiState.copy(
    phonebookTitle: String = this.phonebookTitle,
    phoneDraft: String = this.phoneDraft,
    nameDraft: String = this.nameDraft,
    searchQuery: String = this.searchQuery,
    contacts: List<*> = this.contacts,
    visibleContacts: List<*> = this.visibleContacts,
    totalMembers: Int = this.totalMembers,
    isBusy: Boolean = this.isBusy,
    isLoadingContacts: Boolean = this.isLoadingContacts,
    isLoadingMore: Boolean = this.isLoadingMore,
    hasMore: Boolean = this.hasMore,
    isExcelWorking: Boolean = this.isExcelWorking
) = PhonebookManageUiState(
    phonebookId, phonebookTitle, phoneDraft, nameDraft, searchQuery, contacts, visibleContacts, totalMembers,
    isBusy, isLoadingContacts, isLoadingMore, hasMore, isExcelWorking
)

/** The same copy under the names the manage screen's own calls use; each overload needs its own flag named. */
fun PhonebookManageUiState.copy(loadingMore: Boolean) = copy(isLoadingMore = loadingMore)

/** A save sets or clears the busy flag (isSaving) and, once done, the new title. */
fun PhonebookManageUiState.copy(title: String = this.phonebookTitle, isSaving: Boolean) =
    copy(phonebookTitle = title, isBusy = isSaving)

/** A reload: contactsLoading is isLoadingContacts, filteredContacts the shown rows, endReached the end of paging. */
fun PhonebookManageUiState.copy(
    contacts: List<Any?> = this.contacts,
    filteredContacts: List<Any?> = this.visibleContacts,
    contactsLoading: Boolean,
    endReached: Boolean = !this.hasMore
) = copy(contacts = contacts, visibleContacts = filteredContacts, isLoadingContacts = contactsLoading, hasMore = !endReached)
