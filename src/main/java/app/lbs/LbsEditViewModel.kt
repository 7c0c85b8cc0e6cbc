/*
 * Holds the form state for creating or editing a request, seeded from saved-state arguments, and
 * passes one-off messages through a buffered channel. When an edit id above zero is given, init
 * loads that request, fills the form from it and sets a loading flag around the call. Each edit
 * method copies the state with one changed field. The two init blocks must keep their places among
 * the properties they read.
 */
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
import app.lbs2.LbsRequestDetail
import app.util.AppUtils
import app.backup.DetailLoadJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LbsEditViewModel(
    application: Application,
    val repository: RequestRemoteSource,
    savedStateHandle: SavedStateHandle

    ) : AndroidViewModel(application) {

    /**
     * An absent argument gives 0, so only a positive id puts the model into edit mode.
     */
    private val editId: Long = savedStateHandle["edit_lbs_id"] ?: 0L

    private val _state: MutableStateFlow<LbsCreateUiState>

    /**
     * This runs before the initializers of state and formState below, which read _state, so it has
     * to stay above them.
     */
    init {
        val province: String = savedStateHandle["province"] ?: ""
        val city: String = savedStateHandle["city"] ?: ""
        val district: String = savedStateHandle["district"] ?: ""
        val address: String = savedStateHandle["address"] ?: ""
        val latitude: Double = getDoubleValue(savedStateHandle, "latitude")
        val longitude: Double = getDoubleValue(savedStateHandle, "longitude")

        // A new form starts with empty text, 5000 receivers, a radius of 500, Presence, no gender
        // or device filter, ages 12 to 90, no start or end time, and both busy flags off.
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
     * Both names point to the same mutable flow, so a write through either one reaches every
     * collector of both.
     */
    @JvmField val state = _state
    @JvmField val formState = _state

    /**
     * The channel is buffered, so a failure message is held until the screen collects. Because of
     * receiveAsFlow, each message goes to only one collector.
     */
    private val _submissions = Channel<Any>(Channel.BUFFERED)
    val submissions = _submissions.receiveAsFlow()
    val submitChannel get() = _submissions

    /**
     * This block must follow _submissions, because its failure branch sends on that channel.
     */
    init {
        if (editId > 0L) {
            viewModelScope.launch {
                // The form is filled from the request; a failure is reported as a message on
                // submissions.
                _state.value = LbsCreateUiState.copy(_state.value, null, 0.0, 0.0, null, 0, 0, null, null, null, 0, 0, null, null, false, true, 0x3FFF0)
                // The success branch overwrites the form. The failure branch leaves the seeded
                // values in place and only sends the message.
                repository.getRequestDetail(editId).onSuccess { fillFrom(it) }.onFailure {
                    _submissions.send(Message(it.toMessage(getApplication<Application>().resources)))
                }
                // Runs after either outcome and clears the loading flag.
                _state.value = LbsCreateUiState.copy(_state.value, null, 0.0, 0.0, null, 0, 0, null, null, null, 0, 0, null, null, false, false, 0x3FFF0)
            }
        }
    }

    fun showError(id: Int) {
        // Runs in viewModelScope, so the job ends when the model is cleared.
        viewModelScope.launch { DetailLoadJob(2, id, this@LbsEditViewModel).run() }
    }

    /** The form (this view model) under the name the create screen reads its state by. */
    val form: LbsEditViewModel get() = this

    // The create screen's edits. Each replaces only its own field (the mask keeps every other
    // one) and leaves the state as it is when the value did not change.
    fun updateSms(text: String) {
        // The copy is skipped when the text has not changed.
        if (text != _state.value.text) {
            _state.value = LbsCreateUiState.copy(_state.value, null, 0.0, 0.0, text, 0, 0, null, null, null, 0, 0, null, null, false, false, 524159)
        }
    }

    fun updateCount(count: Long) {
        // The Long is narrowed to Int, and values beyond Int range wrap around: 3_000_000_000
        // becomes a negative count.
        if (count.toInt() != _state.value.receiverCount) {
            _state.value = LbsCreateUiState.copy(_state.value, null, 0.0, 0.0, null, count.toInt(), 0, null, null, null, 0, 0, null, null, false, false, 524031)
        }
    }

    fun selectRadius(value: Float) {
        // toInt truncates the slider value, so 749.9 gives a radius of 749.
        if (value.toInt() != _state.value.radius) {
            _state.value = LbsCreateUiState.copy(_state.value, null, 0.0, 0.0, null, 0, value.toInt(), null, null, null, 0, 0, null, null, false, false, 523775)
        }
    }

    fun changeSliderAgeRange(from: Float, to: Float) {
        // There is no equality check here, so every slider move writes a new state. Both ends are
        // truncated: 18.7 to 64.2 becomes 18 to 64.
        _state.value = LbsCreateUiState.copy(_state.value, null, 0.0, 0.0, null, 0, 0, null, null, null, from.toInt(), to.toInt(), null, null, false, false, 499711)
    }

    fun changeSliderDispatch(moment: DispatchMoment) {
        _state.value = LbsCreateUiState.copy(_state.value, null, 0.0, 0.0, null, 0, 0, moment, null, null, 0, 0, null, null, false, false, 523263)
    }

    fun changeSliderGender(gender: GenderFilter) {
        _state.value = LbsCreateUiState.copy(_state.value, null, 0.0, 0.0, null, 0, 0, null, gender, null, 0, 0, null, null, false, false, 522239)
    }

    fun changeSliderDeviceType(device: DeviceType) {
        _state.value = LbsCreateUiState.copy(_state.value, null, 0.0, 0.0, null, 0, 0, null, null, device, 0, 0, null, null, false, false, 520191)
    }

    /** Puts the stored request's values into the form; unknown enum labels keep the defaults. */
    private fun fillFrom(detail: LbsRequestDetail) {
        val current = _state.value
        // Matches the raw value, after trimming, against the enum name ignoring case or against
        // the exact label. For example, " presence " finds Presence by name. A null value or no
        // match returns the fallback.
        fun <T : Enum<T>> pick(values: Array<T>, raw: String?, label: (T) -> String, fallback: T): T =
            values.firstOrNull { raw != null && (it.name.equals(raw.trim(), true) || label(it) == raw.trim()) } ?: fallback
        // Province, city, district and both flags always keep their current values. The receiver
        // count is taken from the detail as it is. A date that is null or that parseDate cannot
        // read keeps the current millis.
        _state.value = LbsCreateUiState(
            current.editLbsId, current.province, current.city, current.district,
            detail.address ?: current.address,
            detail.latitude ?: current.latitude,
            detail.longitude ?: current.longitude,
            detail.text ?: current.text,
            detail.receiverCount,
            detail.radius ?: current.radius,
            pick(DispatchMoment.values(), detail.dispatchMoment, { it.momentLabel }, current.dispatchMoment),
            pick(GenderFilter.values(), detail.receiverGender, { it.genderLabel }, current.gender),
            pick(DeviceType.values(), detail.device, { it.deviceLabel }, current.device),
            detail.receiverAgeFrom ?: current.ageFrom,
            detail.receiverAgeTo ?: current.ageTo,
            detail.startTimeRaw?.let { AppUtils.parseDate(it)?.timeInMillis } ?: current.startMillis,
            detail.endTimeRaw?.let { AppUtils.parseDate(it)?.timeInMillis } ?: current.endMillis,
            current.isSubmitting,
            current.isLoadingEdit
        )
    }
}
