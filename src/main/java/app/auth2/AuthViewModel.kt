/*
 * Holds what the login coroutines write and the login screen reads: a loading flag and a buffered
 * event channel. The repository, session and both credential stores are public fields for the
 * coroutine blocks that do the work; context is the application itself, so it outlives any
 * activity.
 */
package app.auth2

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.cache.CredentialBuffer
import app.cache.ProfileStore
import app.network2.AuthRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import model.Session

/**
 * The login screen's view model. LoginCoroutine signs in, SuspendTask kind 6 enters as a guest; the
 * username and password wait in the shared CredentialBuffer until the login (or its second factor)
 * ends, and a finished login is kept in the encrypted ProfileStore to fill the form next time.
 */
class AuthViewModel(
    application: Application,
    @JvmField val repository: AuthRepository,
    @JvmField val session: Session,
    @JvmField val sessionStore: CredentialBuffer,
    @JvmField val credentialStore: ProfileStore,
) : AndroidViewModel(application) {
    @JvmField val context: Context = application

    /** True while a login request runs; the screen shows its loading overlay. */
    @JvmField val loadingState = MutableStateFlow(false)

    /** Buffered, so an event sent while the screen is stopped waits for it. */
    @JvmField val events = Channel<LoginState>(Channel.BUFFERED)
    /**
     * receiveAsFlow gives each event to one collector only, so two collectors would split the
     * events between them.
     */
    val eventFlow = events.receiveAsFlow()
}
