/*
 * Holds the call-thanks key screen's busy flag and a buffered event channel, and reads the stored
 * key from the settings source passed in. runAction runs DetailLoadJob in viewModelScope, so the
 * job is cancelled when the view model is cleared. refreshActiveProfile must be called from a
 * coroutine and delivers the stored key as a FillToken event.
 */
package app.auth2

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DetailLoadJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mitetro.model.MiteTroSource

/**
 * The call-thanks key screen's view model. TokenLoginClickListener checks the typed key and starts
 * k0_2 kind 10, which has the backend check it and stores it in the call-thanks settings.
 */
class ProfileViewModel(
    application: Application,
    @JvmField val settings: MiteTroSource,
) : AndroidViewModel(application) {
    @JvmField val context: Context = application

    /** True while the key is being checked. */
    @JvmField val isLoading = MutableStateFlow(false)

    @JvmField val events = Channel<TokenLoginState>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    /** Shows the string resource as a toast (DetailLoadJob case 6). */
    fun runAction(resId: Int) {
        viewModelScope.launch { DetailLoadJob(6, resId, this@ProfileViewModel).run() }
    }

    /** In edit mode: fills the field with the key already stored. */
    suspend fun refreshActiveProfile() {
        val token = settings.fetchAccessToken()
        // When no key is stored nothing is sent, so the field keeps what it already holds.
        if (token != null) {
            events.send(FillToken(token))
        }
    }
}
