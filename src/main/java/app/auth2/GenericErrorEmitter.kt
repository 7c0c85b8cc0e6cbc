/*
 * Turns a variant number into a localized error toast: it picks one of two string resources from
 * the view model's context and sends that text as a ToastEvent on the view model's events channel.
 */
package app.auth2

import com.taldetor.sms.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class GenericErrorEmitter(private val viewModel: LoginViewModel, private val continuation: Continuation<*>?, private val variant: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        val message = when {
            // Variant 2 reports a wrong code length, every other variant a generic error
            variant == 2 -> viewModel.context.getString(R.string.auth_error_otp_length)
            else -> viewModel.context.getString(R.string.auth_error_generic)
        }
        viewModel.events.send(ToastEvent(message))
    }
}
