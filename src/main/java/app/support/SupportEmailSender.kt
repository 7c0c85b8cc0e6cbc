/*
 * Sends one of two localized error strings to the owner view model's eventChannel as a
 * CreateTicketToast: case 0 sends the subject error string, and any other case sends the body
 * error string.
 */
package app.support

import android.app.Application
import com.taldetor.sms.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SupportEmailSender(
    private val owner: SupportViewModel,
    completion: Continuation<*>?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets this object be passed where a suspend (CoroutineScope) -> Unit block is expected, such
     * as launch; the scope itself is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (caseIndex) {
            0 -> {
                val application = owner.getApplication<Application>()
                val message = application.getString(R.string.support_error_subject)
                owner.eventChannel.send(CreateTicketToast(message))
            }
            else -> {
                val application2 = owner.getApplication<Application>()
                val message2 = application2.getString(R.string.support_error_body)
                owner.eventChannel.send(CreateTicketToast(message2))
            }
        }
    }
}
