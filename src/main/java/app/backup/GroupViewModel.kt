package app.backup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.quavovio.MiteTroUtils
import com.taldetor.sms.R
import sms.group.SmsGroupMember
import sms.group.SmsGroupMemberDraft
import app.network2.SmsRemoteSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GroupViewModel(
    application: Application,
    val repository: SmsRemoteSource,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * A missing "groupId" falls back to 0, which loadGroup treats as no group and skips fetching.
     */
    val groupId: Long = savedStateHandle.get<Long>("groupId") ?: 0L

    private val _state = MutableStateFlow<Any>(
        GroupManageUiState(groupId, "", "", "", emptyList<Any>(), false, false)
    )
    val stateFlow = _state.asStateFlow()
    val uiStateFlow = stateFlow

    /** The same state for the screen's listeners, which change it in place. */
    @JvmField
    val state: MutableStateFlow<Any> = _state
    val context: Context = application

    /**
     * Events go through a buffered channel so they wait while no collector is active;
     * receiveAsFlow hands each event to only one collector.
     */
    private val _events = Channel<Any>(Channel.BUFFERED)
    val eventFlow = _events.receiveAsFlow()
    val events: Channel<Any> = _events

    init {
        loadGroup()
    }

    fun selectItem(item: Int) {
        viewModelScope.launch(block = DetailLoadJob(this, item, null, 1))
    }

    fun loadGroup() {
        // Nothing is fetched for a non-positive id, and isLoading stays false.
        if (groupId <= 0L) return
        viewModelScope.launch {
            _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, null, null, null, true, false, 95) }
            repository.fetchDetails(groupId).fold(
                onSuccess = { details ->
                    if (details != null) {
                        _state.update {
                            GroupManageUiState.`copy$default`(
                                it as GroupManageUiState, details.title, null, null, details.members, false, false, 76
                            )
                        }
                    } else {
                        // A successful fetch that returns no details clears loading and sends
                        // NavigateBack.
                        _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, null, null, null, false, false, 95) }
                        _events.send(GroupClosed.INSTANCE)
                    }
                },
                onFailure = { error ->
                    _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, null, null, null, false, false, 95) }
                    _events.send(TextEvent(MiteTroUtils.getErrorMessage(getApplication<Application>(), error)))
                }
            )
        }
    }

    fun deleteGroup() {
        viewModelScope.launch {
            // isBusy is cleared on both success and failure, so it never stays set after the call
            // returns.
            _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, null, null, null, false, true, 63) }
            repository.removeById(groupId).fold(
                onSuccess = {
                    _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, null, null, null, false, false, 63) }
                    _events.send(GroupClosed.INSTANCE)
                },
                onFailure = { error ->
                    _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, null, null, null, false, false, 63) }
                    _events.send(TextEvent(MiteTroUtils.getErrorMessage(getApplication<Application>(), error)))
                }
            )
        }
    }

    /** Adds a member typed on the screen; the drafts are cleared only when it was added. */
    internal suspend fun addMember(name: String, mobile: String) {
        _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, null, null, null, false, true, 63) }
        val result = repository.submitMessage(groupId, SmsGroupMemberDraft(name.take(50), mobile))
        _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, if (result.isSuccess) "" else null, if (result.isSuccess) "" else null, null, false, false, if (result.isSuccess) 51 else 63) }
        result.exceptionOrNull()?.let { _events.send(TextEvent(MiteTroUtils.getErrorMessage(getApplication(), it))) }
        loadGroup()
    }

    /** Saves a new title; a success says so and reloads the group. */
    internal suspend fun rename(title: String) {
        _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, null, null, null, false, true, 63) }
        val result = repository.searchByKey(groupId, title)
        _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, null, null, null, false, false, 63) }
        val error = result.exceptionOrNull()
        _events.send(TextEvent(if (error == null) context.getString(R.string.sms_groups_renamed) else MiteTroUtils.getErrorMessage(getApplication(), error)))
        if (error == null) loadGroup()
    }

    /** Removes one member (its remove sheet was confirmed) and reloads the group. */
    internal suspend fun removeMember(member: SmsGroupMember) {
        _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, null, null, null, false, true, 63) }
        val result = repository.fetchById(member.id)
        _state.update { GroupManageUiState.`copy$default`(it as GroupManageUiState, null, null, null, null, false, false, 63) }
        result.exceptionOrNull()?.let { _events.send(TextEvent(MiteTroUtils.getErrorMessage(getApplication(), it))) }
        loadGroup()
    }
}
