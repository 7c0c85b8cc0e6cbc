package app.lbs

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.network2.RequestRemoteSource
import app.lbs2.DispatchMoment
import app.lbs2.GenderFilter
import app.lbs2.DeviceType
import app.session.getDoubleValue
import app.sms.ui.toMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LbsEditViewModel(
    application: Application,
    private val repository: RequestRemoteSource,
    savedStateHandle: SavedStateHandle

    ) : AndroidViewModel(application) {

    /**
     * A missing id becomes 0, and the load in the later init runs only for ids above 0.
     */
    private val editId: Long = savedStateHandle["edit_lbs_id"] ?: 0L

    private val _state: MutableStateFlow<LbsCreateUiState>

    init {
        // Missing text arguments default to empty strings.
        val province: String = savedStateHandle["province"] ?: ""
        val city: String = savedStateHandle["city"] ?: ""
        val district: String = savedStateHandle["district"] ?: ""
        val address: String = savedStateHandle["address"] ?: ""
        val latitude: Double = getDoubleValue(savedStateHandle, "latitude")
        val longitude: Double = getDoubleValue(savedStateHandle, "longitude")

        // Arguments are positional, so their order must match the LbsCreateUiState constructor.
        _state = MutableStateFlow(
            LbsCreateUiState(
                editId,
                province,
                city,
                district,
                address,
                latitude,
                longitude,
                "",
                5000,
                500,
                DispatchMoment.Presence,
                GenderFilter.All,
                DeviceType.All,
                12,
                90,
                null,
                null,
                false,
                false
            )
        )
    }

    /**
     * Must stay below the init block that assigns _state, because initializers run in declaration
     * order.
     */
    val state = _state.asStateFlow()

    /**
     * Carries both message strings and Int ids, hence Any.
     */
    private val _submissions = Channel<Any>(Channel.BUFFERED)
    val submissions = _submissions.receiveAsFlow()

    init {
        if (editId > 0L) {
            viewModelScope.launch {
                // Only failures are reported, as a message on submissions.
                repository.getLbsRequest(editId).onFailure {
                    _submissions.send(it.toMessage(getApplication<Application>().resources))
                }
            }
        }
    }

    fun selectItem(id: Int) {
        // send suspends, so it is called from a coroutine.
        viewModelScope.launch { _submissions.send(id) }
    }
}
