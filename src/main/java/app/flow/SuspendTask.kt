package app.flow

import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.auth2.AuthViewModel
import app.auth2.LoginSucceeded
import app.cache.AuthSessionRepository
import com.taldetor.sms.R
import com.taldetor.sms.ui.auth.SessionGateFragment
import kotlinx.coroutines.CoroutineScope
import model.AuthType
import kotlin.coroutines.Continuation

/**
 * Coroutine blocks of several screens, chosen by kind (the continuation argument of the Java
 * callers is always null). Kind 6 enters as a guest from the login screen; kind 7 is the session
 * gate's routing. The other kinds belong to other screens and are not written here.
 */
class SuspendTask(
    private val receiver: Any?,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> {
                val viewModel = receiver as AuthViewModel
                // A guest session has a token of kind "guest": no Authorization header is sent and
                // a 401 does not log it out.
                (viewModel.session as AuthSessionRepository).saveLogin("guest", "guest")
                viewModel.events.send(LoginSucceeded)
            }
            7 -> {
                val fragment = receiver as SessionGateFragment
                // Without a stored token the app starts at login; any session goes to home. The gate
                // leaves the back stack either way.
                val destination = if (fragment.gateHelper.resolveAuthType() == AuthType.NONE) R.id.loginFragment else R.id.homeFragment
                val navOptions = NavOptions.Builder().setPopUpTo(R.id.sessionGateFragment, true).build()
                NavHostFragment.findNavController(fragment).navigate(destination, null, navOptions)
            }
            else -> throw IllegalStateException("SuspendTask kind $kind is not written yet")
        }
    }
}
