package app.mitetro

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.mitetro.model.MiteTroAction
import app.mitetro.model.MiteTroEvent
import androidx.lifecycle.k0_2
import app.flow.StateCollector
import app.schedule.ClosableUtils
import app.ui.listeners.LambdaHandler
import mitetro.model.MiteTroSettings
import mitetro.model.MiteTroSource
import mitetro.model.SchedulingMode
import mitetro.model.SimMode
import app.network2.LineListRemoteSource
import app.network2.WalletRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** The main screen's view model under the name its tasks take it by. */
typealias MiteTroViewModel = SubscriptionViewModel

class SubscriptionViewModel(
    application: Application,
    val repository: MiteTroSource,
    private val billingSource: WalletRepository,
    private val planSource: LineListRemoteSource,
) : AndroidViewModel(application) {

    private val _uiStateFlow = MutableStateFlow(MiteTroMainUiState(null, "", false, 0L, 0L, 0L, 0L))

    @JvmField
    val uiState: StateFlow<MiteTroMainUiState> = _uiStateFlow.asStateFlow()

    private val _loadingFlow = MutableStateFlow(false)

    @JvmField
    val loading: StateFlow<Boolean> = _loadingFlow.asStateFlow()

    private val _eventChannel = Channel<Any?>(Channel.BUFFERED)

    val eventFlow: Flow<Any?> = _eventChannel.receiveAsFlow()

    @JvmField
    var loadJob: Job? = null

    private var cachedPlans: List<*>? = null

    // The same state, loading flag, events and wallet under the names the screen's merged tasks use
    // (StateCollector 9, PeriodBoundsLoader, SyncCoroutine, ConfigCheckTask).
    @JvmField
    val uiStateFlow: MutableStateFlow<MiteTroMainUiState> = _uiStateFlow
    val _loading: MutableStateFlow<Boolean> get() = _loadingFlow
    val eventChannel: Channel<Any?> get() = _eventChannel
    val wallet: WalletRepository get() = billingSource

    init {
        viewModelScope.launch {
            findProPlan(this@SubscriptionViewModel)
        }
    }

    // When no line is configured yet, picks the PRO plan (or else the first one) as the line
    private suspend fun findProPlan(u: SubscriptionViewModel) {
        val state = u._uiStateFlow
        val settings = u.repository.fetchDetailedReleaseReport()
        // A line number that is already set is never overwritten; only a blank one triggers the
        // plan lookup.
        if (!settings.lineNumber.isBlank()) return

        state.value = state.value.copy(isInitializingLine = true)
        try {
            // A failed plan load is treated as no plans, so no line is set and the flag still
            // clears.
            val lines = u.planSource.isEmpty().getOrElse { emptyList() }
            // The match ignores case, so "pro" or "Pro" also qualify.
            val pro = lines.firstOrNull { it.id.equals("PRO", ignoreCase = true) } ?: lines.firstOrNull()
            if (pro != null) {
                u.repository.updateSettings { it.copy(lineNumber = pro.number) }
            }
        } finally {
            // This is in finally so the initializing flag clears even if the lookup or the
            // settings update throws.
            state.value = state.value.copy(isInitializingLine = false)
        }
    }

    // Returns the cached plans unless a refresh is forced; successful loads refresh the cache
    suspend fun getPlans(force: Boolean): Result<List<*>> {
        if (!force) {
            // A cached empty list still counts as cached; only null means nothing is loaded yet.
            cachedPlans?.let { return Result.success(it) }
        }
        // A failure leaves the previous cache untouched.
        return planSource.isEmpty().onSuccess { info ->
            cachedPlans = info
        }
    }

    fun updateUiState(force: Boolean) {
        viewModelScope.launch { findProPlan(this@SubscriptionViewModel) }
    }

    fun updateLoading(force: Boolean) {
        viewModelScope.launch {
            try {
                findProPlan(this@SubscriptionViewModel)
                getPlans(force)
            } finally {
                // This is in finally so loading ends even when the plan lookup throws.
                _loadingFlow.value = false
            }
        }
    }

    fun updateBusy(force: Boolean) {
        viewModelScope.launch {
            getPlans(force)
        }
    }

    fun setProcessing(flag: Boolean) {
        viewModelScope.launch {
            try {
                repository.fetchDetailedReleaseReport()
            } finally {
                _loadingFlow.value = false
            }
        }
    }

    /** The plans under the name the line picker's loader calls (loadMiteTroLines). */
    suspend fun loadLines(force: Boolean): Result<List<*>> = getPlans(force)

    // Scheduled sending needs at least one scheduled message; without one the mode stays and
    // the screen is told so.
    fun handleAction(action: MiteTroAction) {
        viewModelScope.launch {
            if (action != SchedulingMode.INSTANT_ONLY) {
                val settings = repository.fetchSettings()
                val scheduled = ClosableUtils.buildSchedule(settings.futurePattern, settings.futureAttrs, settings.delayValue, settings.delayIsDay)
                if (scheduled.isEmpty()) {
                    _eventChannel.send(MissingFuturePattern.INSTANCE)
                    return@launch
                }
            }
            update(LambdaHandler(19, action))
        }
    }

    fun handleEvent(event: MiteTroEvent) {
        viewModelScope.launch {
            update(LambdaHandler(20, event))
        }
    }

    // The main screen's own names for the timing and SIM choices.
    fun setTimingInstant() = handleAction(SchedulingMode.INSTANT_ONLY)
    fun setTimingScheduled() = handleAction(SchedulingMode.SCHEDULED_ONLY)
    fun setTimingBoth() = handleAction(SchedulingMode.INSTANT_AND_SCHEDULED)
    fun selectBothSims() = handleEvent(SimMode.ALL)
    fun selectSim1() = handleEvent(SimMode.SIM_1_ONLY)
    fun selectSim2() = handleEvent(SimMode.SIM_2_ONLY)

    /** Counts the send log for today, this month, this year and the failed rows. */
    fun getPeriodBounds() {
        viewModelScope.launch { PeriodBoundsLoader(this@SubscriptionViewModel).load() }
    }

    fun setIncomingEnabled(enabled: Boolean) {
        viewModelScope.launch { ConfigCheckTask(0, this@SubscriptionViewModel, enabled).run() }
    }

    fun setMissedEnabled(enabled: Boolean) {
        viewModelScope.launch { ConfigCheckTask(1, this@SubscriptionViewModel, enabled).run() }
    }

    fun setOutgoingEnabled(enabled: Boolean) {
        viewModelScope.launch { ConfigCheckTask(2, this@SubscriptionViewModel, enabled).run() }
    }

    fun setPhonebookSave(enabled: Boolean) {
        viewModelScope.launch { ConfigCheckTask(3, this@SubscriptionViewModel, enabled).run() }
    }

    /** Applies one of the decompiled settings updates (an untyped one-argument function). */
    @Suppress("UNCHECKED_CAST")
    suspend fun update(action: Any) {
        repository.updateSettings(action as (MiteTroSettings) -> MiteTroSettings)
    }

    init {
        viewModelScope.launch {
            repository.syncSettings()
            repository.settingsFlow().collect(StateCollector(9, this@SubscriptionViewModel))
        }
        viewModelScope.launch { k0_2(12, null, null, this@SubscriptionViewModel).invoke(this) }
    }
}
