package app.mitetro

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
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

class SubscriptionViewModel(
    application: Application,
    val repository: MiteTroSource,
    val wallet: WalletRepository,
    private val planSource: LineListRemoteSource,
) : AndroidViewModel(application) {

    @JvmField
    val uiStateFlow = MutableStateFlow(MiteTroMainUiState(null, "", false, 0L, 0L, 0L, 0L))

    @JvmField
    val uiState: StateFlow<MiteTroMainUiState> = uiStateFlow.asStateFlow()

    val _loading = MutableStateFlow(false)

    @JvmField
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    val eventChannel = Channel<Any?>(Channel.BUFFERED)

    val eventFlow: Flow<Any?> = eventChannel.receiveAsFlow()

    @JvmField
    var loadJob: Job? = null

    private var cachedPlans: List<*>? = null

    init {
        viewModelScope.launch {
            findProPlan(this@SubscriptionViewModel)
        }
    }

    // When no line is configured yet, picks the PRO plan (or else the first one) as the line
    private suspend fun findProPlan(u: SubscriptionViewModel) {
        val state = u.uiStateFlow
        val settings = u.repository.fetchSettings()
        // A line number that is already set is never overwritten; only a blank one triggers the
        // plan lookup.
        if (!settings.lineNumber.isBlank()) return

        state.value = MiteTroMainUiState.copy(state.value, null, null, true, 0L, 0L, 0L, 0L, 123)
        try {
            // A failed plan load is treated as no plans, so no line is set and the flag still
            // clears.
            val lines = u.planSource.listAccessibleLines().getOrElse { emptyList() }
            // The match ignores case, so "pro" or "Pro" also qualify.
            val pro = lines.firstOrNull { it.id.equals("PRO", ignoreCase = true) } ?: lines.firstOrNull()
            if (pro != null) {
                u.repository.updateSettings { MiteTroSettings.copy(it, null, pro.number, false, false, false, null, null, null, null, null, null, null, null, null, 0, false, null, null, false, 0L, null, 4194301) }
            }
        } finally {
            // This is in finally so the initializing flag clears even if the lookup or the
            // settings update throws.
            state.value = MiteTroMainUiState.copy(state.value, null, null, false, 0L, 0L, 0L, 0L, 123)
        }
    }

    // Returns the cached plans unless a refresh is forced; successful loads refresh the cache
    suspend fun loadLines(force: Boolean): Result<List<*>> {
        if (!force) {
            // A cached empty list still counts as cached; only null means nothing is loaded yet.
            cachedPlans?.let { return Result.success(it) }
        }
        // A failure leaves the previous cache untouched.
        return planSource.listAccessibleLines().onSuccess { info ->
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
                loadLines(force)
            } finally {
                // This is in finally so loading ends even when the plan lookup throws.
                _loading.value = false
            }
        }
    }

    fun updateBusy(force: Boolean) {
        viewModelScope.launch {
            loadLines(force)
        }
    }

    fun setProcessing(flag: Boolean) {
        viewModelScope.launch {
            try {
                repository.fetchSettings()
            } finally {
                _loading.value = false
            }
        }
    }

    // Scheduled sending needs at least one scheduled message; without one the mode stays and
    // the screen is told so.
    fun handleAction(action: SchedulingMode) {
        viewModelScope.launch {
            if (action != SchedulingMode.INSTANT_ONLY) {
                val settings = repository.fetchSettings()
                val scheduled = ClosableUtils.buildSchedule(settings.futurePattern, settings.futureAttrs, settings.delayValue, settings.delayIsDay)
                if (scheduled.isEmpty()) {
                    eventChannel.send(MissingFuturePattern.INSTANCE)
                    return@launch
                }
            }
            update(LambdaHandler(19, action))
        }
    }

    fun handleEvent(event: SimMode) {
        viewModelScope.launch { update(LambdaHandler(20, event)) }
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
