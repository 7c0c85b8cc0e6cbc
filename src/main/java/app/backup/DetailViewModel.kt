/*
 * Keeps a group-creation screen's members and state: contacts and items are one ordered map of
 * member drafts, and the state flow holds name and phone drafts, the members list and a saving
 * flag. updateDetails copies the map into the state's phones, and saveGroup sends the members to
 * the repository. Results and toast texts go out through one buffered event channel.
 */
package app.backup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.network2.SmsRemoteSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import app.quavovio.MiteTroUtils
import sms.group.SmsGroupMemberDraft

class DetailViewModel(application: Application, private val repository: SmsRemoteSource) : AndroidViewModel(application) {

    /**
     * Insertion-ordered, so the phones list and the saved members keep the order the entries were
     * put in.
     */
    val contacts = LinkedHashMap<String, MemberDraft>()

    /** The same members for the screen's listeners. */
    @JvmField
    val items: LinkedHashMap<String, MemberDraft> = contacts

    private val _uiState = MutableStateFlow(SmsGroupCreateState("", "", "", emptyList<Any>(), false))
    @JvmField val uiState: MutableStateFlow<SmsGroupCreateState> = _uiState
    val stateFlow: StateFlow<SmsGroupCreateState> = _uiState.asStateFlow()
    val state: StateFlow<SmsGroupCreateState> get() = stateFlow

    /**
     * receiveAsFlow hands each event to just one collector, so a message is consumed once.
     */
    internal val _eventChannel = Channel<Any>(Channel.BUFFERED)
    val eventChannel = _eventChannel.receiveAsFlow()
    val eventFlow = eventChannel

    fun showMessage(resId: Int) {
        viewModelScope.launch { DetailLoadJob(0, resId, this@DetailViewModel).run() }
    }

    /**
     * With setName true, both drafts are cleared along with the refresh; with false, they are
     * kept.
     */
    fun updateDetails(setName: Boolean) {
        _uiState.update { current ->
            current.copy(nameDraft = if (setName) "" else current.nameDraft, phoneDraft = if (setName) "" else current.phoneDraft,
                phones = contacts.values.toList())
        }
    }

    /** Saves the group with the members added so far; the screen closes on success. */
    internal suspend fun saveGroup(title: String) {
        _uiState.update { it.copy(isSaving = true) }
        val result = repository.createGroup(title, ArrayList(items.values.map { SmsGroupMemberDraft(it.name, it.mobile) }))
        _uiState.update { it.copy(isSaving = false) }
        // Success emits GroupCreated, and failure emits its error text.
        _eventChannel.send(result.fold({ GroupCreated.INSTANCE }, { TextMessage(MiteTroUtils.getErrorMessage(getApplication(), it)) }))
    }
}
