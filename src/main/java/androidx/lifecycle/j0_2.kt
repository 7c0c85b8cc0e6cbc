package androidx.lifecycle

import android.content.BroadcastReceiver
import com.taldetor.sms.ui.mitetro.MiteTroAlarmReceiver
import kotlinx.coroutines.CoroutineScope
import mitetro.model.CallDirection
import kotlin.coroutines.Continuation

/**
 * One of several suspend blocks. Written here: the thank-you of a call-thanks alarm, which ends
 * the receiver's broadcast when done. Other shapes belong to other screens.
 */
class j0_2(
    private val receiver: MiteTroAlarmReceiver,
    private val phone: String,
    private val direction: CallDirection,
    private val contactName: String?,
    private val pendingResult: BroadcastReceiver.PendingResult,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            receiver.receiverDeps.sendPendingThanks(phone, direction, contactName.orEmpty())
        } finally {
            pendingResult.finish()
        }
    }
}
