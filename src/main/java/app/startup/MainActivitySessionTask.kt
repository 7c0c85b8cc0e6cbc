package app.startup

import android.content.Intent
import androidx.lifecycle.g
import app.cache.AuthSessionRepository
import com.taldetor.sms.ui.main.MainActivity
import kotlinx.coroutines.flow.distinctUntilChanged

class MainActivitySessionTask(private val activity: MainActivity) {
    private suspend fun collectSessionState() {
        val session = activity.sessionRepository as AuthSessionRepository
        // Any emission navigates to login, whatever its payload.
        session.sessionState.collect {
            val intent = Intent(activity, LoginActivity::class.java).apply {
                // Clearing the task removes this activity from the back stack, so Back cannot
                // return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }

    suspend fun runSessionState() {
        g(activity) { collectSessionState() }
    }

    suspend fun collectTokenState() {
        val session = activity.sessionRepository as AuthSessionRepository
        session.tokenState.distinctUntilChanged().collect {
            if (it.isNullOrEmpty()) {
                // Guards against navigating twice for repeated empty tokens; a non-empty token
                // below rearms it for the next logout.
                if (activity.hasLoggedOutNavigation) return@collect
                activity.hasLoggedOutNavigation = true
                val intent = Intent(activity, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
                activity.finish()
            } else {
                activity.hasLoggedOutNavigation = false
            }
        }
    }
}
