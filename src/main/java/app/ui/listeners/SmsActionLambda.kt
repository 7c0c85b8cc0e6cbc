package app.ui.listeners

import android.content.Context
import android.content.Intent
import app.lbs.LbsMapSearchUiState
import app.lbs.LbsPaymentViewModel
import app.lbs.LbsSearchViewModel
import app.lbs.OpenPaymentUrl
import app.lbs.SelectedLocation
import app.lbs2.LbsOrderPaymentQuote
import app.mitetro.PeriodViewModel
import app.sms.ui.ErrorMessageResolver
import com.taldetor.sms.R
import com.taldetor.sms.ui.sms.lbs.LbsMapFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import android.view.View
import app.mitetro.SubscriptionViewModel
import app.util.AppUtils
import com.taldetor.sms.ui.mitetro.MiteTroMonitorService
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar
import kotlin.coroutines.Continuation

/**
 * One of several suspend blocks; kind selects the block. Kinds 10 (address of the map point),
 * 11 (map place search), 12 (pay an LBS order), 27 (start or stop the call monitor
 * after a settings change), 28 (the monitor's queue of ended calls) and 29 (send log of one
 * period) are written here; other kinds belong to other screens.
 */
class SmsActionLambda(
    private val owner: Any?,
    private val arg: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(owner: Any?, completion: Continuation<*>?, kind: Int) : this(owner, null, completion, kind)

    constructor(owner: Any?, kind: Int) : this(owner, null, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> resolveAddress(owner as LbsMapFragment, arg as SelectedLocation)
            11 -> searchPlaces(owner as LbsSearchViewModel, arg as String)
            12 -> payOrder(owner as LbsPaymentViewModel, arg as LbsOrderPaymentQuote)
            27 -> syncMonitor(owner as SubscriptionViewModel, arg as Context)
            28 -> {
                val service = owner as MiteTroMonitorService
                // Calls are handled one after another, in the order they ended.
                for (call in service.eventChannel) {
                    service.callRepository.onCallEnded(call.phoneRaw, call.direction, call.simSlotIndex, call.contactName.orEmpty())
                }
            }
            29 -> loadPeriod(owner as PeriodViewModel)
            else -> throw IllegalStateException("SmsActionLambda kind $kind is not written")
        }
    }

    // The monitor runs while a key and a line are set and an enabled direction has a pattern.
    private fun syncMonitor(vm: SubscriptionViewModel, context: Context) {
        val settings = vm.uiState.value.settings ?: return
        val wanted = settings.accessToken.isNotBlank() && settings.lineNumber.isNotBlank() && (
            (settings.incomingEnabled && !settings.patternIncoming.isNullOrBlank()) ||
                (settings.outgoingEnabled && !settings.patternOutgoing.isNullOrBlank()) ||
                (settings.missedEnabled && !settings.patternMissed.isNullOrBlank())
            )
        if (wanted) {
            AppUtils.startMiteTroMonitor(context)
        } else {
            context.applicationContext.stopService(Intent(context.applicationContext, MiteTroMonitorService::class.java))
        }
    }

    // Period 0 is today, 1 this month, 2 since 1 January, and 3 every failed send.
    private suspend fun loadPeriod(vm: PeriodViewModel) {
        val now = System.currentTimeMillis()
        val entries = if (vm.period == 3) {
            vm.source.fetchItems(500)
        } else {
            val cal = Calendar.getInstance()
            when (vm.period) {
                1 -> cal.set(Calendar.DAY_OF_MONTH, 1)
                2 -> cal.set(Calendar.DAY_OF_YEAR, 1)
            }
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            vm.source.fetchItemsRange(cal.timeInMillis, now + 1L, 500)
        }
        vm.dataState.value = entries
    }

    // The address of the chosen point from the map service; the address card shows it.
    private suspend fun resolveAddress(fragment: LbsMapFragment, selected: SelectedLocation) {
        val result = runCatching {
            withContext(Dispatchers.IO) { LbsSearchViewModel.reverse(selected.latitude, selected.longitude) }
        }
        result.exceptionOrNull()?.let { if (it is kotlinx.coroutines.CancellationException) throw it }
        val binding = fragment.binding ?: return
        binding.progressIndicator.visibility = View.GONE
        val place = result.getOrNull()
        if (place == null) {
            fragment.showMessage(R.string.lbs_address_resolve_failed)
            return
        }
        fragment.selectedAddress = SelectedLocation(
            selected.latitude, selected.longitude, place.province, place.city, place.district, place.address
        )
        fragment.updateAddressViews()
    }

    // Suggestions for the query; the list stays as it was while the search runs.
    @Suppress("UNCHECKED_CAST")
    private suspend fun searchPlaces(vm: LbsSearchViewModel, query: String) {
        val state = vm.state as MutableStateFlow<Any?>
        state.value = LbsMapSearchUiState.copy(state.value as LbsMapSearchUiState, null, true, null, null, 13)
        val result = runCatching { withContext(Dispatchers.IO) { LbsSearchViewModel.autocomplete(vm, query) } }
        result.exceptionOrNull()?.let { if (it is kotlinx.coroutines.CancellationException) throw it }
        state.value = LbsMapSearchUiState.copy(
            state.value as LbsMapSearchUiState, null, false, result.getOrNull() ?: emptyList<Any>(), result.isFailure, 1
        )
    }

    // The gateway page of the order opens in the browser; the order stays unpaid until the
    // gateway calls back.
    private suspend fun payOrder(vm: LbsPaymentViewModel, quote: LbsOrderPaymentQuote) {
        vm.updateState(isPaying = true)
        try {
            vm.repository.payOrder(quote.orderId, "exampleapp://lbs/callback").fold(
                onSuccess = { url -> vm._events.send(OpenPaymentUrl(url)) },
                onFailure = { vm._effects.send(ErrorMessageResolver.getErrorMessage(it, vm.context.resources)) }
            )
        } finally {
            vm.updateState(isPaying = false)
        }
    }
}
