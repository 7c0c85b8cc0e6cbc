package app.profile

import androidx.lifecycle.s0_2
import app.flow.EventRenderer
import app.flow.StateRenderer
import app.lifecycle.FragmentCoroutine
import com.taldetor.sms.ui.profile.ProfileContactsSyncFragment

internal class ContactsSyncCoroutine(
    private val variant: Int,
    private val fragment: ProfileContactsSyncFragment,
) {
    /**
     * Variant picks the work: 0 renders UI states, 1 renders sync events, and any other value
     * passes a FragmentCoroutine to s0_2.g with the fragment's v().
     */
    suspend fun run(): Any? = when (variant) {
        0 -> {
            val viewModel = fragment.getViewModel()
            val states = viewModel.uiState

            states.collect(StateRenderer(10, fragment))
        }
        1 -> {
            val viewModel = fragment.getViewModel()
            val events = viewModel.syncEventFlow

            events.collect(EventRenderer(16, fragment))
        }
        else -> {
            val owner = fragment.v()

            s0_2.g(owner, FragmentCoroutine(fragment, null, 8))
        }
    }
}
