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

    @JvmField
    val resultState = MutableStateFlow<MiteTroSettings?>(null)

    val result: StateFlow<MiteTroSettings?> = resultState.asStateFlow()

    @JvmField
    val busyState = MutableStateFlow(false)

    val busy: StateFlow<Boolean> = busyState.asStateFlow()

    /**
     * Buffered, so events sent while nothing collects are held until a collector arrives, and each
     * event reaches only one collector.
     */
    val events = Channel<Any?>(Channel.BUFFERED)

    val eventFlow: Flow<Any?> = events.receiveAsFlow()

    init {
        viewModelScope.launch {
            // The result stays null until the settings are first read.
            repository.settingsFlow().collect(StateCollector(11, this@EventViewModel))
        }
    }
}
