package app.ui.listeners

import android.content.Context
import android.content.Intent
import app.mitetro.PeriodViewModel
import app.mitetro.SubscriptionViewModel
import app.util.AppUtils
import com.taldetor.sms.ui.mitetro.MiteTroMonitorService
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar
import kotlin.coroutines.Continuation

/**
 * One of several suspend blocks; kind selects the block. Kinds 27 (start or stop the call monitor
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
}
