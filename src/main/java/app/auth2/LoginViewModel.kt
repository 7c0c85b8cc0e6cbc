/*
 * Keeps the two-factor screen's state in state flows plus a buffered event channel, and exposes
 * the constructor's repository and stores as public fields for other code to call. The token,
 * method list and chosen channel start empty or null until the fragment fills them. primaryState
 * recomputes whenever the method list or the selected channel changes. Each event sent to the
 * channel is handed out once through eventFlow.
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import model.TwoFactorMethod

/**
 * The two-factor screen's view model. The fragment fills continuationToken, twoFactorMethods and
 * selectedChannel from its arguments once; SignInAction verifies the code (variant 2) or logs in
 * again with the other delivery method (variants 0 and 1) using the username and password still
 * held in the CredentialBuffer.
 */
class LoginViewModel(
    application: Application,
    @JvmField val repository: AuthRepository,
    @JvmField val sessionStore: CredentialBuffer,
    @JvmField val credentialStore: ProfileStore,
) : AndroidViewModel(application) {
    @JvmField val context: Context = application

    /** Set once the fragment's arguments have been applied. */
    var initialized = false

    val continuationToken = MutableStateFlow("")
    val twoFactorMethods = MutableStateFlow<List<String>>(emptyList())

    /** The delivery method the code is expected from. */
    val selectedChannel = MutableStateFlow<TwoFactorMethod?>(null)

    /** True while a request runs. */
    val loadingState = MutableStateFlow(false)

    /**
     * The other method offered on the screen: NONE unless the account has both SMS and the
     * authenticator app, then the one not selected.
     */
    val primaryState = combine(twoFactorMethods, selectedChannel) { methods, selected ->
        val available = methods.mapNotNull { common.parseTwoFactorMethod(it) }.toSet()
        // mapNotNull drops any method string that fails to parse. With only SMS available the
        // result is NONE. With both available, the result is SMS when GOOGLE_AUTHENTICATOR is
        // selected, and GOOGLE_AUTHENTICATOR when SMS or nothing is selected. The result is
        // app.auth2's own TwoFactorMethod, while the inputs compare against model.TwoFactorMethod.
        when {
            !available.contains(TwoFactorMethod.SMS) || !available.contains(TwoFactorMethod.GOOGLE_AUTHENTICATOR) -> app.auth2.TwoFactorMethod.NONE
            selected == TwoFactorMethod.GOOGLE_AUTHENTICATOR -> app.auth2.TwoFactorMethod.SMS
            else -> app.auth2.TwoFactorMethod.GOOGLE_AUTHENTICATOR
        }
    }

    /**
     * BUFFERED lets send return without a waiting collector until the buffer fills. receiveAsFlow
     * gives each event to a single collector, so a consumed event is not replayed to a later one.
     */
    @JvmField val events = Channel<UiEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()
}
