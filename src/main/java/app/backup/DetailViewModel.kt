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

class DetailViewModel(application: Application, private val repository: SmsRemoteSource) : AndroidViewModel(application) {

    /**
     * Insertion order fixes the order of phones; a repeated key replaces its value in place.
     */
    val contacts = LinkedHashMap<String, String>()

    private val _uiState = MutableStateFlow(SmsGroupCreateState("", "", "", emptyList(), false))
    val uiState: StateFlow<SmsGroupCreateState> = _uiState.asStateFlow()

    /**
     * Buffered so events sent with no collector wait; each event reaches only one collector.
     */
    internal val _eventChannel = Channel<Any>(Channel.BUFFERED)
    val eventChannel = _eventChannel.receiveAsFlow()

    fun showMessage(resId: Int) {
        viewModelScope.launch { DetailLoadJob(0, resId, this@DetailViewModel).run() }
    }

    /**
     * phones is rebuilt from contacts on every call; setName also clears both drafts.
     */
    fun updateDetails(setName: Boolean) {
        _uiState.update { current ->
            current.copy(nameDraft = if (setName) "" else current.nameDraft, phoneDraft = if (setName) "" else current.phoneDraft,
                phones = contacts.values.toList())
        }
    }
}
