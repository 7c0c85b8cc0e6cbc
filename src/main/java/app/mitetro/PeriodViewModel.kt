package app.mitetro

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.listeners.SmsActionLambda
import mitetro.model.MiteTroSendLogEntry
import mitetro.model.MiteTroSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PeriodViewModel(
    val source: MiteTroSource,
    val loader: MiteTroCoordinator,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * A missing "period" key defaults to 0.
     */
    @JvmField
    val period: Int =
        savedStateHandle.get<Int>("period") ?: 0

    internal val dataState = MutableStateFlow(emptyList<MiteTroSendLogEntry>())
    val dataFlow = dataState.asStateFlow()

    /**
     * Ids of entries currently being retried. SavedEntryToggle adds and removes them.
     */
    internal val statusState = MutableStateFlow(emptySet<Long>())
    val statusFlow = statusState.asStateFlow()

    internal val refreshingState = MutableStateFlow(false)
    val refreshingFlow = refreshingState.asStateFlow()

    /**
     * Each result is received once, unlike the state flows, which hold only the latest value.
     */
    internal val refreshEvents = Channel<RetryResult>(Channel.BUFFERED)
    val refreshFlow = refreshEvents.receiveAsFlow()

    // The same flows under the names the screen's collectors call.
    fun getStatsState() = dataFlow
    fun getSummaryState() = statusFlow
    fun getProgressState() = refreshingFlow
    fun getEvents() = refreshFlow

    init {
        refresh()
    }

    fun refresh() {
        // Each call launches a new coroutine. Overlapping calls are not merged here.
        viewModelScope.launch(block = SmsActionLambda(this, 29))
    }
}
