package app.mitetro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import mitetro.model.MiteTroSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EventViewModel(
    private val repository: MiteTroSource
) : ViewModel() {

    private val _resultFlow = MutableStateFlow<Any?>(null)

    val result: StateFlow<Any?> = _resultFlow.asStateFlow()

    private val _busyFlow = MutableStateFlow(false)

    val busy: StateFlow<Boolean> = _busyFlow.asStateFlow()

    /**
     * Buffered, so events sent while nothing collects are held until a collector arrives, and each
     * event reaches only one collector.
     */
    private val _eventFlow = Channel<Any?>(Channel.BUFFERED)

    val eventFlow: Flow<Any?> = _eventFlow.receiveAsFlow()

    init {
        viewModelScope.launch {
            // The result stays null until this first report load finishes.
            _resultFlow.value = repository.fetchDetailedReleaseReport()
        }
    }
}
