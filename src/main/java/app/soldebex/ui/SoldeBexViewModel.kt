/*
 * Holds the club screen's state in a MutableStateFlow and its one-off events in a buffered
 * Channel. The SoldeBex tasks write both directly, and the fragments read them. Construction
 * launches the settings observer and the default-line pick, and getPlans serves the accessible
 * lines from a cache unless forced.
 */
package app.soldebex.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.network2.LineListRemoteSource
import app.network2.LocalStore
import app.network2.PhonebookRemoteDataSource
import app.network2.SmsRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.PhoneLine

class SoldeBexViewModel(
    application: Application,
    val soldeBexApi: PhonebookRemoteDataSource,
    val submitRepository: SmsRepository,
    val plansRepository: LineListRemoteSource,
    val settingsRepository: LocalStore
) : AndroidViewModel(application) {

    @JvmField
    val mutableState =
        MutableStateFlow(SoldeBexUiState(null, "", null, null, emptyList<String>(), "", false))
    val state = mutableState.asStateFlow()
    /**
     * Through receiveAsFlow each event reaches a single collector; events sent while none is
     * collecting wait in the buffer.
     */
    val events = Channel<Any>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()
    var cachedPlans: List<PhoneLine>? = null

    init {
        viewModelScope.launch(block = SoldeBexLoadTask(this, null, 0))
        viewModelScope.launch(block = SoldeBexLoadTask(this, null, 1))
    }

      suspend fun loadDefaultPlan() {
        // Does nothing when a line is already saved; a failed or empty listing also leaves the
        // setting unchanged.
        if (!settingsRepository.getSelectedLine().isBlank()) return
        cachedPlans = null
        val plans = plansRepository.listAccessibleLines().getOrNull() ?: emptyList()
        if (plans.isEmpty()) return
        // Prefer the PRO line, otherwise pick any accessible line.
        val defaultPlan = plans.firstOrNull { it.name.equals("PRO", ignoreCase = true) }
            ?: plans.random()
        settingsRepository.setSelectedLine(defaultPlan.name)
    }

      suspend fun getPlans(force: Boolean): Result<List<PhoneLine>> {
        // Example: with a cache, getPlans(false) returns it without a call and getPlans(true)
        // queries again; a failed query leaves the old cache in place.
        val cached = if (force) null else cachedPlans
        if (cached != null) return Result.success(cached)

        val result = plansRepository.listAccessibleLines()
        result.getOrNull()?.let { cachedPlans = it }
        return result
    }
}

/** A line's name is its number; a shared line such as PRO is named by it. */
val PhoneLine.name: String get() = number

/** The line picker's loader name for the club's lines (FragmentSuspendAction). */
suspend fun SoldeBexViewModel.loadLines(force: Boolean): Result<List<PhoneLine>> = getPlans(force)
