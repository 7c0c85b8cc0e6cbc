/*
 * Runs the login as a suspend block: the credentials are parked in the shared buffer under its
 * lock, the repository is called with the loading flag raised around it, and the outcome is sent
 * to the view model's event channel. A failure empties the buffer and sends a toast text. A
 * two-factor reply sends the continuation token, methods and initial delivery method and leaves
 * the credentials buffered. A plain success takes them out and saves them before LoginSucceeded is
 * sent.
 */
package app.auth2

import app.sms.ui.ErrorMessageResolver
import com.taldetor.sms.R
import kotlinx.coroutines.CoroutineScope
import model.RequiresTwoFactor
import retrofit2.HttpException
import kotlin.coroutines.Continuation

/**
 * Coroutine blocks started from Java with a trailing continuation argument (always null). Kind 0
 * signs in from the login form (LoginClickListener); kind 1 belongs to the profile screen and is
 * not written here.
 */
class LoginCoroutine private constructor(
    private val kind: Int,
    private val receiver: Any?,
    private val username: String?,
    private val password: String?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both constructors ignore the continuation argument.
     */
    constructor(viewModel: AuthViewModel, username: String, password: String, continuation: Continuation<*>?) :
        this(0, viewModel, username, password)

    constructor(receiver: Any?, continuation: Continuation<*>?) : this(1, receiver, null, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // The non-null assertions hold for kind 0, whose constructor takes both strings as
            // non-null.
            0 -> login(receiver as AuthViewModel, username!!, password!!)
            else -> throw IllegalStateException("LoginCoroutine kind $kind is not written yet")
        }
    }

    private suspend fun login(viewModel: AuthViewModel, username: String, password: String) {
        val context = viewModel.context
        val buffer = viewModel.sessionStore
        // Held until the login ends: an account with two factors signs in again with them to switch
        // the delivery method, and they are saved once it is through.
        synchronized(buffer.lock) {
            buffer.accessToken = username
            buffer.refreshToken = password
        }
        viewModel.loadingState.value = true
        val result = viewModel.repository.login(username, password, null)
        // The flag drops before any event is sent, so a toast or navigation arrives with the
        // overlay already off.
        viewModel.loadingState.value = false
        val error = result.exceptionOrNull()
        if (error != null) {
            // The taken pair is discarded here.
            buffer.takeCredentials()
            // A 401 gets the invalid-credentials text instead of the general error mapping.
            val message = if (error is HttpException && error.code() == 401) {
                context.getString(R.string.auth_error_invalid_credentials)
            } else {
                ErrorMessageResolver.getErrorMessage(error, context.resources)
            }
            viewModel.events.send(LoginToast(message))
            return
        }
        val response = result.getOrThrow()
        if (response is RequiresTwoFactor) {
            @Suppress("UNCHECKED_CAST")
            val methods = response.twoFactorMethods as List<Any?>
            viewModel.events.send(OpenTwoFactor(response.continuationToken, methods, response.initialDeliveryMethod))
            return
        }
        // A null pair skips the save, but LoginSucceeded is still sent.
        val saved = buffer.takeCredentials()
        if (saved != null) {
            viewModel.credentialStore.save(saved.first as String, saved.second as String)
        }
        viewModel.events.send(LoginSucceeded)
    }
}
