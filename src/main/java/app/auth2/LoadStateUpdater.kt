package app.auth2

import com.taldetor.sms.R
import errors.toUserMessage
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

class LoadStateUpdater(private val viewModel: SmsSetupViewModel, private val continuation: Continuation<*>?, private val variant: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        when {
            // Variant 0 reloads the packages, any other variant reports an incomplete registration
            variant == 0 -> {
                // Clears the plans and the chosen plan before loading, so a choice tied to the old
                // list can't survive a reload.
                viewModel.stateFlow.update {
                    it.copy(
                        packagesState = PackagesLoading,
                        packages = emptyList(),
                        selectedPackage = null,
                    )
                }
                // On failure the list stays empty from the reset above and only the error state is
                // set.
                viewModel.repository.loadPackages()
                    .onSuccess { result ->
                        viewModel.stateFlow.update { it.copy(packagesState = PackagesLoaded, packages = result.packages) }
                    }
                    .onFailure { error ->
                        viewModel.stateFlow.update {
                            it.copy(packagesState = PackagesError(error.toUserMessage(viewModel.context.resources)))
                        }
                    }
            }
            else -> viewModel.events.send(MessageEvent(viewModel.context.getString(R.string.auth_register_incomplete)))
        }
    }
}
