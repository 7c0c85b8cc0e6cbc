/*
 * Runs one suspending profile-screen task chosen by an integer kind: kinds 0-3 collect a
 * view-model flow into a handler tagged with the kind, and the session check sends a guest to
 * login after a token refresh.
 */
package app.profile

import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.taldetor.sms.R
import com.taldetor.sms.ui.profile.ProfileFragment
import kotlinx.coroutines.CoroutineScope
import model.AuthType

private suspend fun ProfileFragment.collectFirstState() {
    // Collect suspends until the flow ends, so each kind needs its own coroutine.
    viewModel.headerFlow.collect(ProfileEventHandler(this, 0))
}

private suspend fun ProfileFragment.collectSecondState() {
    viewModel.loggingOutFlow.collect(ProfileEventHandler(this, 1))
}

private suspend fun ProfileFragment.collectThirdState() {
    viewModel.loading.collect(ProfileEventHandler(this, 2))
}
private suspend fun ProfileFragment.collectEvents() {
    viewModel.eventFlow.collect(ProfileEventHandler(this, 3))
}
private suspend fun ProfileFragment.collectLifecycleState() {
    // The check runs once, and only while the view is at least started.
    viewLifecycleOwner.whenStarted {
        checkSessionAndNavigate()
    }
}

private suspend fun ProfileFragment.checkSessionAndNavigate() {
    val sessionType = sessionRepository.resolveAuthType()
    // Enum constants are singletons, so identity comparison matches; non-guests stay on this
    // screen.
    if (sessionType !== AuthType.GUEST) return

    sessionRepository.refreshToken()
    findNavController().navigate(
        resId = R.id.loginFragment,
        args = null,
        navOptions = navOptions {
            // The inclusive pop clears main_nav, so pressing back from login skips this screen.
            popUpTo(R.id.main_nav) { inclusive = true }
        }
    )
}

/**
 * The profile screen's blocks by kind: 0-3 collect header, logout flag, busy flag and events;
 * 4 checks the session while started; 5 (guest header tap) sends a guest to log in.
 */
class ProfileFragmentCoroutine(
    private val fragment: ProfileFragment,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any kind besides 0-4 runs the guest check.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit = when (kind) {
        0 -> fragment.collectFirstState()
        1 -> fragment.collectSecondState()
        2 -> fragment.collectThirdState()
        3 -> fragment.collectEvents()
        4 -> fragment.collectLifecycleState()
        else -> fragment.checkSessionAndNavigate()
    }
}
