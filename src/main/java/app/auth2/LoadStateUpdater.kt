package app.auth2

import com.taldetor.sms.R
import app.sms.ui.ErrorMessageResolver
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

class LoadStateUpdater(private val viewModel: SmsSetupViewModel, private val continuation: Continuation<*>?, private val variant: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when {
            // Variant 0 reloads the packages, any other variant reports an incomplete registration
            variant == 0 -> {
                // Clears the plans and the chosen plan before loading, so a choice tied to the old
                // list can't survive a reload.
                viewModel.stateFlow.update {
                    RegisterFormUiState.copy(it, LoadingPhase, false, emptyList<Any>(), false, null, null, null, null, null, null, null, null, null, 0, 0x3F8A)
                }
                // On failure the list stays empty from the reset above and only the error state is
                // set.
                viewModel.repository.showRegisterForm()
                    .onSuccess { result ->
                        viewModel.stateFlow.update { RegisterFormUiState.copy(it, ReadyPhase, false, result.packages, false, null, null, null, null, null, null, null, null, null, 0, 0x3FFA) }
                    }
                    .onFailure { error ->
                        viewModel.stateFlow.update {
                            RegisterFormUiState.copy(it, RegisterError(ErrorMessageResolver.getErrorMessage(error, viewModel.context.resources)), false, null, false, null, null, null, null, null, null, null, null, null, 0, 0x3FFE)
                        }
                    }
            }
            else -> viewModel.events.send(ToastEvent(viewModel.context.getString(R.string.auth_register_incomplete)))
        }
    }
}
