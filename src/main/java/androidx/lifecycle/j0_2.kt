package androidx.lifecycle

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import app.di.SingletonFactory
import app.support.TicketDetailCollector
import app.tickets.TicketAttachment
import com.taldetor.sms.R
import com.taldetor.sms.ui.mitetro.MiteTroAlarmReceiver
import com.taldetor.sms.ui.support.TicketDetailFragment
import kotlinx.coroutines.CoroutineScope
import mitetro.model.CallDirection
import util.createRequest
import kotlin.coroutines.Continuation

/**
 * One of several suspend blocks; the constructor used picks the block. Written here: the
 * thank-you of a call-thanks alarm, which ends the receiver's broadcast when done, and kind 1, the
 * download of a ticket attachment. Other shapes belong to other screens.
 */
class j0_2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : suspend (CoroutineScope) -> Unit {

    constructor(
        receiver: MiteTroAlarmReceiver,
        phone: String,
        direction: CallDirection,
        contactName: String?,
        pendingResult: BroadcastReceiver.PendingResult,
        completion: Continuation<*>?
    ) : this(ALARM, receiver, phone, direction, contactName, pendingResult)

    /** Kind 1: the attachment tapped in a ticket's conversation. */
    constructor(attachment: TicketAttachment, fragment: TicketDetailFragment, completion: Continuation<*>?, kind: Int) :
        this(kind, attachment, fragment, null, null, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            ALARM -> {
                val pendingResult = fifth as BroadcastReceiver.PendingResult
                try {
                    (first as MiteTroAlarmReceiver).receiverDeps.sendPendingThanks(second as String, third as CallDirection, (fourth as String?).orEmpty())
                } finally {
                    pendingResult.finish()
                }
            }
            1 -> downloadAttachment(first as TicketAttachment, second as TicketDetailFragment)
            else -> throw IllegalStateException("j0_2 kind $kind is not written")
        }
    }

    // An attachment with a web address goes to the download manager into Downloads, sent with the
    // stored key only when it lies on the API's own scheme, host and port; one without an address,
    // or a refused download, reports failure.
    private suspend fun downloadAttachment(attachment: TicketAttachment, fragment: TicketDetailFragment) {
        val context = fragment.requireContext()
        val uri = attachment.url?.takeIf { it.isNotBlank() }?.let(Uri::parse)
        val scheme = uri?.scheme.orEmpty().lowercase()
        var started = false
        if (uri != null && (scheme == "http" || scheme == "https")) {
            val manager = context.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            if (manager != null) {
                val api = Uri.parse(SingletonFactory.apiUrl())
                val sameOrigin = scheme == api.scheme && uri.host == api.host && uri.port == api.port
                val apiKey = if (sameOrigin) TicketDetailCollector(fragment, 0).run() as String? else null
                val request = createRequest(uri, context, apiKey, null)
                runCatching { request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.name) }
                val id = runCatching { manager.enqueue(request) }.getOrNull()
                started = id != null && id != -1L
            }
        }
        val message = if (started) R.string.support_download_started else R.string.support_download_failed
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private companion object {
        /** The call-thanks alarm shape, which carries no kind of its own. */
        const val ALARM = -1
    }
}
