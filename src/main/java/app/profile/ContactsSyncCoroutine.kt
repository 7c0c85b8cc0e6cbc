package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.EventRenderer
import app.flow.StateRenderer
import com.taldetor.sms.ui.profile.ProfileContactsSyncFragment
import kotlinx.coroutines.launch

internal class ContactsSyncCoroutine(
    private val variant: Int,
    private val fragment: ProfileContactsSyncFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    /** The form the merged SoldeBexSuspendLambda (kind 8) launches it in. */
    constructor(fragment: ProfileContactsSyncFragment, completion: kotlin.coroutines.Continuation<*>?, variant: Int) : this(variant, fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = run()

    /**
     * Variant picks the work: 0 renders UI states, 1 renders sync events, and any other value
     * runs both while the fragment's view is at least started.
     */
    suspend fun run(): Any? = when (variant) {
        0 -> {
            val viewModel = fragment.viewModel
            val states = viewModel.uiState

            states.collect(StateRenderer(10, fragment))
        }
        1 -> {
            val viewModel = fragment.viewModel
            val events = viewModel.syncEventFlow

            events.collect(EventRenderer(16, fragment))
        }
        else -> {
            val owner = fragment.viewLifecycleOwner

            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ContactsSyncCoroutine(0, fragment).run() }
                launch { ContactsSyncCoroutine(1, fragment).run() }
            }
        }
    }
}
