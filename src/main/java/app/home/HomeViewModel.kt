/*
 * Holds the home screen's state and starts loading its dashboard as soon as it is created. The
 * state flow starts with a guest greeting, a balance row with no amount, and a fixed list of menu
 * entries. Each load cancels the one before it. A load flags the balance row as loading and hands
 * a snapshot to DashboardLoader, which calls back into the two repository wrappers here. One-off
 * messages go out through a buffered channel.
 */
package app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.taldetor.sms.R
import model.Session
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import w3.BalanceItem
import w3.MenuItem
import app.network2.WalletRepository

class HomeViewModel(application: Application, val repository: WalletRepository, val settings: Session) : AndroidViewModel(application) {
    /**
     * Initial state shown until the first load finishes: the balance row has the unknown-balance
     * title and a null amount, and menu rows are keyed by fixed string ids.
     */
    val dashboardState = MutableStateFlow(
        HomeUiState(
            header = HomeHeaderUi(
                title = application.getString(R.string.home_app_title),
                greeting = application.getString(R.string.home_greeting_guest)
            ),
            listItems = listOf(
                BalanceItem(
                    title = application.getString(R.string.home_balance_unknown),
                    subtitle = application.getString(R.string.home_balance_currency),
                    amount = null
                )
            ) + listOf(
                MenuItem("sms_contacts", R.string.home_menu_sms_contacts, R.drawable.ic_message_to_contacts),
                MenuItem("phonebook", R.string.home_menu_phonebook, R.drawable.ic_import_contacts),
                MenuItem("groups", R.string.home_menu_groups, R.drawable.ic_group),
                MenuItem("bulk_sms", R.string.home_menu_bulk_sms, R.drawable.ic_campaign),
                MenuItem("live_sms", R.string.home_menu_live_sms, R.drawable.ic_stream),
                MenuItem("postal_code", R.string.home_menu_postal_code, R.drawable.ic_markunread_mailbox),
                MenuItem("jobs_bank", R.string.home_menu_jobs_bank, R.drawable.ic_work),
                MenuItem("sms_to_number", R.string.home_menu_sms_to_number, R.drawable.ic_send_message_to_number),
                MenuItem("reports", R.string.home_menu_reports, R.drawable.ic_analytics),
                MenuItem("customer_club", R.string.home_menu_customer_club, R.drawable.ic_loyalty),
                MenuItem("call_thanks", R.string.home_menu_call_thanks, R.drawable.ic_phone_callback),
                MenuItem("inbox", R.string.home_menu_inbox, R.drawable.ic_inbox),
                MenuItem("sample_texts", R.string.home_menu_sample_texts, R.drawable.ic_sticky_note_2),
                MenuItem("patterns_manage", R.string.home_menu_patterns_manage, R.drawable.ic_home_menu_patterns_manage),
                MenuItem("support", R.string.home_menu_support, R.drawable.ic_support_agent)
            )
        )
    )
    /**
     * Read-only view of the same flow that the loader writes to.
     */
    val dashboardFlow = dashboardState.asStateFlow()
    /**
     * With receiveAsFlow, each event goes to only one collector. With several collectors, each one
     * receives different events.
     */
    val events = Channel<HomeEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()
    var loadJob: Job? = null
    var refreshJob: Job? = null
    /** Busy flag of the wallet charge; the charge sheet follows it (progress, disabled inputs). */
    @JvmField val _loading = MutableStateFlow(false)
    /**
     * Read-only view of _loading; it changes whenever _loading is set.
     */
    @JvmField val walletState: StateFlow<Boolean> = _loading
    val wallet get() = repository
    val _events get() = events
    /**
     * The same MutableStateFlow object as dashboardState, so writes through either name update
     * both.
     */
    @JvmField val uiState: MutableStateFlow<HomeUiState> = dashboardState

    init {
        // The first dashboard load runs when the view model is constructed.
        loadDashboard()
    }

    fun loadDashboard() {
        // Cancelling the previous job also cancels its two pending requests, so a stale load never
        // writes over a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch { loadDashboardJob() }
    }

    /** Retry (reload) and pull to refresh (refresh) load the dashboard again. */
    fun reload() = loadDashboard()
    fun refresh() = loadDashboard()

    /** Marks the dashboard and its balance row loading, then loads profile and balance together. */
    private suspend fun loadDashboardJob() = coroutineScope {
        val app = getApplication<Application>()
        // The header and the wallet-charge flag are copied unchanged. Each BalanceItem is copied
        // with isLoading set, and true is passed as the third argument.
        dashboardState.value = dashboardState.value.let { state ->
            HomeUiState(state.header, state.listItems.map { if (it is BalanceItem) it.copy(isLoading = true) else it }, true, state.isWalletChargeInProgress)
        }
        // The loader gets the state just written, so its fallback balance is the row flagged as
        // loading. The currency string becomes its default title and the empty string its default
        // subtitle. Running it inside coroutineScope makes both requests children of loadJob.
        DashboardLoader(dashboardState.value, app, app.getString(R.string.home_balance_currency), "", this@HomeViewModel)(this)
    }

    /**
     * The loader treats this result as a Result, using getOrNull and isFailure, as it does the
     * balance result below.
     */
    suspend fun loadProfileDeferred() = repository.getProfile()
    suspend fun loadBalanceDeferred() = repository.getBalance()
}
