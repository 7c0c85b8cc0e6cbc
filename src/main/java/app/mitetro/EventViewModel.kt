package app.mitetro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.StateCollector
import mitetro.model.MiteTroSettings
import mitetro.model.MiteTroSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EventViewModel(
    val repository: MiteTroSource
) : ViewModel() {

    private val _resultFlow = MutableStateFlow<Any?>(null)

    @JvmField
    val result: StateFlow<Any?> = _resultFlow.asStateFlow()

    private val _busyFlow = MutableStateFlow(false)

    @JvmField
    val busy: StateFlow<Boolean> = _busyFlow.asStateFlow()

    /**
     * Buffered, so events sent while nothing collects are held until a collector arrives, and each
     * event reaches only one collector.
     */
    private val _eventFlow = Channel<Any?>(Channel.BUFFERED)

    @JvmField
    val eventFlow: Flow<Any?> = _eventFlow.receiveAsFlow()

    // The same settings, busy flag and events for the settings collector (StateCollector 11), the
    // submit listener and PatternSubmitTask.
    @JvmField
    val resultState: MutableStateFlow<Any?> = _resultFlow
    @JvmField
    val busyState: MutableStateFlow<Boolean> = _busyFlow
    val events: Channel<Any?> get() = _eventFlow

    // The flows under the names the editor's collectors call (ScheduledEditCoroutine).
    fun getResult(): StateFlow<Any?> = result
    fun getBusy(): StateFlow<Boolean> = busy
    fun getEventFlow(): Flow<Any?> = eventFlow

    init {
        viewModelScope.launch {
            // The result stays null until the settings are first read.
            repository.settingsFlow().collect(StateCollector(11, this@EventViewModel))
        }
    }
}
