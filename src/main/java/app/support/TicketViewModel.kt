/*
 * Holds one ticket's screen state and one-shot events, keyed by the ticketId in the saved state.
 * The state starts as TwoFactorFetchAction and is replaced by helpers such as TicketSyncCoroutine
 * through _state. Construction launches a SuspendTask in viewModelScope, which is cancelled when
 * the view model is cleared.
 */
package app.support

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.flow.SuspendTask
import app.network2.TicketRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TicketViewModel(
    application: Application,
    internal val repository: TicketRepository,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * Throws IllegalStateException if the key is absent; reading it as Number accepts an Int or a
     * Long, so Int 42 becomes 42L.
     */
    val ticketId: Long = checkNotNull(savedStateHandle.get<Number>("ticketId")).toLong()

    internal val _state = MutableStateFlow<Any>(TwoFactorFetchAction)
    /** The same flow under the name the Java helpers read. */
    @JvmField val uiState = _state
    val state: StateFlow<Any> = _state.asStateFlow()

    internal val events = Channel<Any>(Channel.BUFFERED)
    val eventFlow: Flow<Any> = events.receiveAsFlow()

    init {
        viewModelScope.launch(block = SuspendTask(this, null, 5))
    }
}
