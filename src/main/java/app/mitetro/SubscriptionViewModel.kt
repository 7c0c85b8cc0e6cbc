package app.mitetro

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.mitetro.model.MiteTroAction
import app.mitetro.model.MiteTroEvent
import mitetro.model.MiteTroSource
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
    private val repository: MiteTroSource,
    private val billingSource: WalletRepository,
    private val planSource: LineListRemoteSource,
) : AndroidViewModel(application) {

    private val _uiStateFlow = MutableStateFlow(MiteTroMainUiState(null, "", false, 0L, 0L, 0L, 0L))

    val uiState: StateFlow<MiteTroMainUiState> = _uiStateFlow.asStateFlow()

    private val _loadingFlow = MutableStateFlow(false)

    val loading: StateFlow<Boolean> = _loadingFlow.asStateFlow()

    private val _eventChannel = Channel<Any?>(Channel.BUFFERED)

    val eventFlow: Flow<Any?> = _eventChannel.receiveAsFlow()

    private var loadJob: Job? = null

    private var cachedPlans: List<*>? = null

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
            val pro = lines.firstOrNull { it.name.equals("PRO", ignoreCase = true) } ?: lines.firstOrNull()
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

    fun handleAction(action: MiteTroAction) {
        viewModelScope.launch {
        }
    }

    fun handleEvent(event: MiteTroEvent) {
        viewModelScope.launch {
        }
    }
}
