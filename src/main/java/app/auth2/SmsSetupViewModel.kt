/*
 * Holds the whole register form in one MutableStateFlow, together with a buffered channel for
 * one-off events. The form starts in LoadingPhase with no plans and empty text fields. The plan
 * load starts in viewModelScope as soon as the view model is created, so it is cancelled when the
 * view model is cleared.
 */
package app.auth2

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.network2.AuthRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The register screen's view model: the form in one RegisterFormUiState. The plans load as soon as
 * it is created (LoadStateUpdater variant 0, again on retry); RegisterClickListener checks the form
 * and AuthRestoreTask submits it.
 */
class SmsSetupViewModel(
    application: Application,
    @JvmField val repository: AuthRepository,
) : AndroidViewModel(application) {
    @JvmField val context: Context = application

    @JvmField val stateFlow = MutableStateFlow(
        RegisterFormUiState(LoadingPhase, false, emptyList<Any>(), false, null, null, null, "", "", "", "", "", RegisterFieldErrors(), 0)
    )

    @JvmField val events = Channel<UiEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    init {
        viewModelScope.launch(block = LoadStateUpdater(this, null, 0))
    }

    /** Natural (false) or legal (true) person; only the person kind changes. */
    fun setFlag(isLegal: Boolean) {
        // update retries the copy if the state changes in the meantime, so a plan load finishing
        // at the same moment is not overwritten.
        stateFlow.update {
            RegisterFormUiState.copy(it, null, false, null, isLegal, null, null, null, null, null, null, null, null, null, 0, 0x3FF7)
        }
    }
}
