package app.auth2

import com.taldetor.sms.R

/**
 * Only variant 2 gets its own text, so any other value, including an unknown one, falls back to
 * the generic error.
 */
class GenericErrorEmitter(private val viewModel: LoginViewModel, private val variant: Int) {

    suspend fun invoke() {
        val message = when {
            // Variant 2 reports a wrong code length, every other variant a generic error
            variant == 2 -> viewModel.context.getString(R.string.auth_error_otp_length)
            else -> viewModel.context.getString(R.string.auth_error_generic)
        }
        // Suspends until the event is accepted, so this must run inside a coroutine.
        viewModel.events.send(ToastEvent(message))
    }
}
