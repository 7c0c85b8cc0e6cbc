/*
 * Keeps the bulk SMS screen state in one MutableStateFlow and sends one-off events through a
 * buffered channel. Creating the view model starts the province load. After that, the load tasks
 * of this package and the row listeners always replace the whole BulkSmsState value rather than
 * changing it. Failed loads become TextMessage events carrying the text that MiteTroUtils makes
 * from the error.
 */
package app.flow

import app.util.PersianDigits
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.network2.BankPageRepository
import app.network2.PlacedListRepository
import app.quavovio.MiteTroUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Bulk SMS by number bank: provinces load at once, cities when a province is picked and banks when
 * a city is picked (PickerSelectionCallback); the screen's listeners write the state in place.
 */
class BulkSmsViewModel(
    application: Application,
    @JvmField val places: PlacedListRepository,
    @JvmField val banksRepository: BankPageRepository,
) : AndroidViewModel(application) {

    @JvmField
    val context: Context = application

    /**
     * Starts with empty lists, nothing chosen, empty row texts and only provincesLoading true.
     * This matches the load that init launches.
     */
    @JvmField
    val mutableUiState = MutableStateFlow(
        BulkSmsState(emptyList(), emptyList(), emptyList(), null, null, null, "", "", true, false, false)
    )

    /**
     * A read-only view over mutableUiState. The state property returns the same object typed as a
     * plain StateFlow.
     */
    @JvmField
    val uiState: app.data.StateFlowView<BulkSmsState> = app.data.StateFlowView(mutableUiState)
    val state: StateFlow<BulkSmsState> get() = uiState

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer is full.
     * receiveAsFlow delivers each event to a single collector.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()

    init {
        // Runs in viewModelScope, so the load is cancelled together with the view model.
        viewModelScope.launch { loadProvinces() }
    }

    /**
     * Resolves the string resource through the application context, then sends the text like any
     * other message.
     */
    fun showErrorResource(messageRes: Int) = showError(context.getString(messageRes))

    fun showError(text: String) {
        // Sends from a new coroutine, so code that is not suspending can report errors.
        viewModelScope.launch { eventChannel.send(TextMessage(text)) }
    }

    /**
     * Suspends while the buffer is full, unlike showError, which launches a coroutine instead.
     */
    internal suspend fun send(event: UiEvent) = eventChannel.send(event)

    internal fun errorText(error: Throwable): String = MiteTroUtils.getErrorMessage(getApplication(), error)

    private suspend fun loadProvinces() {
        // The failure stays inside the result. On failure the province list becomes empty and
        // loading still ends.
        val result = places.fetchAllPlacedBanks()
        mutableUiState.value = mutableUiState.value.withProvinces(result.getOrDefault(emptyList()))
        // The error is sent after the state write, so the screen already shows the empty list with
        // loading off.
        result.exceptionOrNull()?.let { showError(errorText(it)) }
    }

    /** The from row as typed (InputTextWatcher kind 0). */
    fun onFromRowEdited(text: String) {
        // Replaces only rowFrom. This is the same change that copy$default makes with mask 1983.
        mutableUiState.value = mutableUiState.value.run { BulkSmsState(provinces, cities, banks, province, city, bank, text, rowTo, provincesLoading, citiesLoading, banksLoading) }
    }

    /** The to row as typed (InputTextWatcher kind 1). */
    fun onToRowEdited(text: String) {
        mutableUiState.value = mutableUiState.value.run { BulkSmsState(provinces, cities, banks, province, city, bank, rowFrom, text, provincesLoading, citiesLoading, banksLoading) }
    }

    /**
     * Always sets provincesLoading to false, whatever the result of the load.
     */
    private fun BulkSmsState.withProvinces(list: List<app.regions.Region>) =
        BulkSmsState(list, cities, banks, province, city, bank, rowFrom, rowTo, false, citiesLoading, banksLoading)

    companion object {
        /** The number in a row field (separators and Persian digits allowed), or null. */
        @JvmStatic
        fun parseRowNumber(text: String): Int? {
            // Example: "12,50" keeps only its digits, "1250", which parses to 1250.
            val digits = PersianDigits.toAsciiDigits(text).filter { it in '0'..'9' }
            // Text with no digits gives null. Too many digits for an Int, such as "99999999999",
            // also give null, because toIntOrNull returns null on overflow.
            return if (digits.isEmpty()) null else digits.toIntOrNull()
        }
    }
}
