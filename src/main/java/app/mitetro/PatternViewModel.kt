package app.mitetro

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.SuspendTask
import app.network2.SmsRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PatternViewModel(
    val repository: SmsRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * A missing key becomes an empty string.
     */
    val patternCode: String =
        savedStateHandle.get<String>("patternCode") ?: ""
    /**
     * True unless "fromHomeMenu" was saved as true, so a missing key counts as not from the home
     * menu.
     */
    val notFromHomeMenu: Boolean =
        savedStateHandle.get<Boolean>("fromHomeMenu") != true

    /**
     * Buffered, so events sent before anything collects are kept, and each is delivered to one
     * collector only.
     */
    val events = Channel<Any>(Channel.BUFFERED)
    val eventFlow: Flow<Any> = events.receiveAsFlow()

    @JvmField
    val busy = MutableStateFlow(false)
    val busyState: StateFlow<Boolean> = busy.asStateFlow()

    val saving = MutableStateFlow(false)
    val savingState: StateFlow<Boolean> = saving.asStateFlow()

    // The flows under the names the editor's collectors call (PatternEditCoroutine).
    fun getNameState(): StateFlow<Boolean> = savingState
    fun getKindState(): StateFlow<Boolean> = busyState
    fun getSaveEvents(): Flow<Any> = eventFlow

    init {
        // A blank or missing code launches no load.
        if (!patternCode.isBlank()) {
            viewModelScope.launch(block = SuspendTask(this, 11))
        }
    }
}
