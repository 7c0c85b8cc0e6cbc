/*
 * Runs one sign-in step against the view model's repository and reports the outcome through its
 * loading flag and events. Variants 0 and 1 log in with a fixed second-factor method, and variant
 * 2 verifies with whatever method an earlier login stored in verificationState. Both paths then
 * send an error toast, or save credentials and announce LoginSucceeded.
 */
package app.auth2

import com.taldetor.sms.R
import errors.toUserMessage
import kotlinx.coroutines.CoroutineScope
import model.LoginSuccess
import model.RequiresTwoFactor
import model.TwoFactorMethod
import model.TwoFactorVerification
import retrofit2.HttpException
import kotlin.coroutines.Continuation

class SignInAction(
    private val viewModel: LoginViewModel,
    private val username: String,
    private val password: String,
    private val continuation: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    // Variant 0 signs in with an authenticator app, 1 with SMS, 2 verifies the second factor
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        val context = viewModel.context
        val state = viewModel.loadingState
        val method = when (variant) {
            0 -> TwoFactorMethod.GOOGLE_AUTHENTICATOR
            1 -> TwoFactorMethod.SMS
            else -> viewModel.verificationState.value
        }

        // The flag is set before the call and cleared right after it on success and failure alike,
        // so it is true only while the request is pending.
        state.value = true
        if (variant != 2) {
            val result = viewModel.repository.login(username, password, method)
            state.value = false
            result.onFailure { error ->
                val message = when (error) {
                    is HttpException -> when {
                        // A 401 gets a fixed invalid-credentials text, and any other failure goes
                        // through toUserMessage.
                        error.code == 401 -> context.getString(R.string.auth_error_invalid_credentials)
                        else -> error.toUserMessage(context.resources)
                    }
                    else -> error.toUserMessage(context.resources)
                }
                viewModel.events.send(ToastEvent(message))
            }.onSuccess { response ->
                when (response) {
                    is RequiresTwoFactor -> {
                        viewModel.tokenStore.save(response.continuationToken)
                        // A later variant 2 call reads this stored method back. For example, an
                        // SMS login that needs a second factor makes verification use SMS.
                        viewModel.verificationState.value = method
                    }
                    LoginSuccess -> {
                        // Copies the session store's saved pair into the credential store. With
                        // nothing saved, sign-in still succeeds.
                        val saved = viewModel.sessionStore.savedCredentials()
                        if (saved != null) {
                            viewModel.credentialStore.save(saved.first, saved.second)
                        }
                        viewModel.events.send(LoginSucceeded)
                    }
                }
            }
        } else {
            val result = viewModel.repository.verify(TwoFactorVerification(username, password, method))
            state.value = false
            result.onFailure { error ->
                viewModel.events.send(ToastEvent(error.toUserMessage(context.resources)))
            }.onSuccess {
                val saved = viewModel.sessionStore.savedCredentials()
                if (saved != null) {
                    viewModel.credentialStore.save(saved.first, saved.second)
                }
                viewModel.events.send(LoginSucceeded)
            }
        }
    }
}
