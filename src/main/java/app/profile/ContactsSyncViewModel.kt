/*
 * Holds the contacts sync screen's state in a state flow and its one-off messages in a buffered
 * channel, and exposes both as read-only flows for the fragment. The state starts with no
 * phonebook selected and no sync loading. syncContacts and refresh both go through
 * startSyncIfNeeded, which launches ContactSyncCoroutine in viewModelScope. The underscore
 * accessors give that coroutine the same state flow, channel and repository.
 */
package app.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.home.ContactSyncCoroutine
import app.network2.PhonebookRemoteDataSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ContactsSyncViewModel(app: Application, val repository: PhonebookRemoteDataSource) : AndroidViewModel(app) {

    val state = MutableStateFlow(
        ProfileContactsSyncUiState(null, null, false),
    )

    val uiState = state.asStateFlow()

    /**
     * A send suspends only when the buffer is full. Through receiveAsFlow, each message goes to a
     * single collector and is consumed once.
     */
    val syncEvents = Channel<ProfileMessage>(Channel.BUFFERED)

    val syncEventFlow = syncEvents.receiveAsFlow()


    /**
     * A call does nothing when no phonebook is selected or when the current state already shows a
     * sync loading.
     */
    fun startSyncIfNeeded() {
        val phonebookId = state.value.selectedPhonebookId ?: return
        if (!state.value.isSyncLoading) {
            viewModelScope.launch(
                block = ContactSyncCoroutine(this, phonebookId, null, 1),
            )
        }
    }

    /** The Sync button (ProfileContactsSyncClickListener) and the permission grant (refresh) start it. */
    fun syncContacts() = startSyncIfNeeded()
    fun refresh() = startSyncIfNeeded()

    // The names the sync coroutine reads.
    val context: Application get() = getApplication()
    val _state get() = state
    val _events get() = syncEvents
    val contactsRepository get() = repository


}

/** The state with another loading flag; everything else is kept. */
internal fun ProfileContactsSyncUiState.copy(isSyncLoading: Boolean): ProfileContactsSyncUiState =
    ProfileContactsSyncUiState.copy(this, null, null, isSyncLoading, 3)
