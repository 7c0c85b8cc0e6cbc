/*
 * Holds the manage screen's state and one-shot events for one group, whose id comes from
 * SavedStateHandle. Each action launches in viewModelScope and sets a loading or busy flag in the
 * shared MutableStateFlow. It then calls SmsRemoteSource and folds the Result into new state or
 * into an event on a buffered channel. Loading starts in init, and both reload and member removal
 * go back through loadGroup.
 */
package app.backup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.errors.getErrorMessage
import android.content.Context
import sms.group.SmsGroupMember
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
     * A missing "groupId" gives 0, which loadGroup treats as nothing to fetch.
     */
    val groupId: Long = savedStateHandle.get<Long>("groupId") ?: 0L

    private val _state = MutableStateFlow(
        GroupManageUiState(groupId, "", "", "", emptyList<Any>(), false, false)
    )
    val stateFlow = _state.asStateFlow()
    val uiStateFlow get() = stateFlow

    /** The same state for the screen's listeners and the add/rename kinds, which change it in place. */
    @JvmField
    val state: MutableStateFlow<GroupManageUiState> = _state
    @JvmField
    val uiState: MutableStateFlow<GroupManageUiState> = _state
    val context: Context = application

    /**
     * BUFFERED lets send queue events while nothing collects, and receiveAsFlow hands each event
     * to only one collector.
     */
    private val _events = Channel<Any>(Channel.BUFFERED)
    val eventFlow = _events.receiveAsFlow()
    val events: Channel<Any> get() = _events

    init {
        loadGroup()
    }

    fun selectItem(item: Int) {
        viewModelScope.launch(block = GroupItemCoroutine(this, item, null, 1))
    }

    fun loadGroup() {
        // An id of zero or below is never fetched, so isLoading stays false.
        if (groupId <= 0L) return
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            repository.fetchDetails(groupId).fold(
                onSuccess = { details ->
                    if (details != null) {
                        _state.update {
                            it.copy(
                                groupTitle = details.title,
                                members = details.members,
                                isLoading = false
                            )
                        }
                    } else {
                        // A successful call that returns null details clears loading and sends
                        // NavigateBack.
                        _state.update { it.copy(isLoading = false) }
                        _events.send(GroupEvent.NavigateBack)
                    }
                },
                onFailure = { error ->
                    _state.update { it.copy(isLoading = false) }
                    _events.send(GroupEvent.ShowText(getErrorMessage(getApplication<Application>(), error)))
                }
            )
        }
    }

    fun deleteGroup() {
        viewModelScope.launch {
            // The delete uses isBusy rather than isLoading, and both paths clear it before sending
            // their event.
            _state.update { it.copy(isBusy = true) }
            repository.deleteGroup(groupId).fold(
                onSuccess = {
                    _state.update { it.copy(isBusy = false) }
                    _events.send(GroupEvent.NavigateBack)
                },
                onFailure = { error ->
                    _state.update { it.copy(isBusy = false) }
                    _events.send(GroupEvent.ShowText(getErrorMessage(getApplication<Application>(), error)))
                }
            )
        }
    }

    fun reload() = loadGroup()

    /** Removes one member (its remove sheet was confirmed) and reloads the group. */
    internal suspend fun removeMember(member: SmsGroupMember) {
        _state.update { it.copy(isBusy = true) }
        val result = repository.removeMember(member.id)
        // The busy flag clears before any error text is sent, and the group reloads whether or not
        // removal failed. loadGroup launches its own coroutine, so this returns without waiting
        // for the reload.
        _state.update { it.copy(isBusy = false) }
        result.exceptionOrNull()?.let { _events.send(GroupEvent.ShowText(getErrorMessage(getApplication<Application>(), it))) }
        loadGroup()
    }
}
