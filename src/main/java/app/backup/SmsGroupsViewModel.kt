package app.backup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.data.ApiSyncUseCase
import app.data.SmsGroupRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SmsGroupsViewModel(
    application: Application,
    val groupRepository: SmsGroupRepository,
    val syncUseCase: ApiSyncUseCase
) : AndroidViewModel(application) {

    val _uiState = MutableStateFlow(SmsGroupsState(emptyList<Any>(), false))
    val uiStateFlow: StateFlow<SmsGroupsState> = _uiState.asStateFlow()
    val stateFlow: StateFlow<SmsGroupsState> get() = uiStateFlow
    val state: StateFlow<SmsGroupsState> get() = uiStateFlow

    /** The same state for the screen's listeners. */
    @JvmField
    val uiState: MutableStateFlow<SmsGroupsState> = _uiState

    /**
     * A buffered channel makes send suspend only when the buffer is full. receiveAsFlow hands each
     * event to a single collector, once.
     */
    val eventChannel = Channel<ShowMessageEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // Groups load as soon as the view model is created.
        viewModelScope.launch { loadGroups() }
    }

    private suspend fun loadGroups() {
        // The list follows the database: every change to a group or its members emits it again
        // (StateCollector kind 2 stores it).
        groupRepository.observeGroups().collect(app.flow.StateCollector(2, this))
    }
}
