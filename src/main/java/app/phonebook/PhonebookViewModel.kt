package app.phonebook

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cache.AuthSessionRepository
import model.AuthType
import app.quavovio.MiteTroUtils
import app.contacts.ContactPage
import app.network2.PhonebookRemoteDataSource
import app.sms.ui.ErrorMessageResolver
import com.taldetor.sms.R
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
    /**
     * A missing id becomes 0. Any id of 0 or below means there is no saved phonebook, so nothing
     * is loaded from the server.
     */
    private val phonebookId: Long = savedStateHandle["phonebookId"] ?: 0L
    private val uiState =
        MutableStateFlow(
            PhonebookManageUiState(
                phonebookId = phonebookId,
                title = savedStateHandle["phonebookTitle"] ?: ""
            )
        )
    val state: StateFlow<PhonebookManageUiState> = uiState.asStateFlow()
    private val eventChannel = Channel<PhonebookEvent>(Channel.BUFFERED)
    val events: Flow<PhonebookEvent> = eventChannel.receiveAsFlow()
    private var contactsPage: ContactPage? = null
    private var contactsJob: Job? = null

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
    private suspend fun resolveNames(): Pair<String?, String?> {
        var apiKey: String? = ""
        if (apiKey.isNullOrBlank()) {
            apiKey = null
        }
        // A blank refresh token is treated as no token at all.
        val token = authSessionRepository.refreshToken().takeUnless { it.isNullOrBlank() }
        // The first value is the primary credential. TOKEN sends the token in that slot. Only
        // API_KEY_AND_TOKEN fills both.
        return when (authSessionRepository.resolveAuthType()) {
            AuthType.DEFAULT, AuthType.API_KEY -> apiKey to null
            AuthType.API_KEY_AND_TOKEN -> apiKey to token
            AuthType.TOKEN -> token to null
        }
    }

    fun changePage(page: Int) {
        viewModelScope.launch {
            loadContacts(page = page, append = false)
        }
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

    private suspend fun loadContacts(page: Int, append: Boolean) {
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
            previousState.value.contacts
                .plus(response.contacts)
                .distinctBy { contact -> contact.id }
        } else {
            response.contacts
        }

        // Every loaded contact is marked selected. The total never drops below the number shown.
        // hasMore is false on the last page, for example page 3 of 3.
        previousState.value = previousState.value.copy(
            contacts = mergedContacts,
            selectedContacts = mergedContacts,
            totalContacts = maxOf(response.total, mergedContacts.size),
            isLoadingContacts = false,
            isLoadingMore = false,
            hasMore = response.currentPage < response.pageCount
        )
    }

    companion object {
        private const val PAGE_SIZE = 30
    }
}
