package app.startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.cache.AuthSessionRepository
import app.flow2.StateFlowHandler
import com.taldetor.sms.R
import com.taldetor.sms.ui.main.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * MainActivity's session watchers, launched as blocks by kind: 1 the forced-logout event, 2 the
 * access token. Both send the user back to log in the way StateFlowHandler mode 7 does (login,
 * popping main_nav, unless already on login or the session gate).
 */
class MainActivitySessionTask(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") unused: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = if (kind == 1) runSessionState() else collectTokenState()

    private val navController get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private suspend fun collectSessionState() {
        val session = activity.sessionRepository as AuthSessionRepository
        // Any emission navigates to login, whatever its payload.
        session.sessionState.collect {
            // Clearing main_nav from the back stack means Back cannot return to signed-in screens.
            StateFlowHandler(Ref.ObjectRef<Any?>().apply { element = true }, activity, navController).emit(false)
        }
    }

    suspend fun runSessionState() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { collectSessionState() }
    }

    suspend fun collectTokenState() {
        val session = activity.sessionRepository as AuthSessionRepository
        // Signed in while the token is non-empty; StateFlowHandler redirects only on a change
        // from signed in to signed out.
        val redirect = StateFlowHandler(Ref.ObjectRef<Any?>(), activity, navController)
        session.tokenState.distinctUntilChanged().collect {
            if (it.isNullOrEmpty()) {
                // Guards against navigating twice for repeated empty tokens; a non-empty token
                // below rearms it for the next logout.
                if (activity.hasLoggedOutNavigation) return@collect
                activity.hasLoggedOutNavigation = true
                redirect.emit(false)
            } else {
                activity.hasLoggedOutNavigation = false
                redirect.emit(true)
            }
        }
    }
}

/** The activity's injected session under the name the watchers read. */
private val MainActivity.sessionRepository get() = helper
