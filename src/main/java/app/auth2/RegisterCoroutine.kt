/*
 * Wraps the register fragment's flow collections as suspend lambdas that launch can run. Kind 2 is
 * the entry point: it starts two fresh instances, kind 0 and kind 1, which feed the view model's
 * state and events into RegisterStateObserver.
 */
package app.auth2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.taldetor.sms.ui.auth.RegisterFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The register screen's collections (the continuation argument is always null): kind 0 renders the
 * form state, kind 1 handles the one-off events, kind 2 runs both while the view is started.
 */
class RegisterCoroutine(
    private val fragment: RegisterFragment,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.viewModel.stateFlow.collect(RegisterStateObserver(fragment, 0))
            1 -> fragment.viewModel.eventFlow.collect(RegisterStateObserver(fragment, 1))
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(block = RegisterCoroutine(fragment, null, 0))
                launch(block = RegisterCoroutine(fragment, null, 1))
            }
        }
    }
}
