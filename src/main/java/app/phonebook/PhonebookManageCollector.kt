package app.phonebook

import androidx.lifecycle.s0_2
import app.flow.StateCollector
import app.flow.StateRenderer
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment

internal class PhonebookManageCollector(
    private val variant: Int,
    private val fragment: PhonebookManageFragment,
) {
    suspend fun execute() {
        // The variant picks the stream: 0 renders state, 1 handles one-off events, any other value
        // passes the view lifecycle owner to s0_2.g.
        when (variant) {
            0 -> fragment.viewModel.state.collect(StateRenderer(5, fragment))
            1 -> fragment.viewModel.eventFlow.collect(StateCollector(4, fragment))
            else -> s0_2.g(fragment.viewLifecycleOwner, FragmentLaunchCoroutine(fragment, null, 14))
        }
    }
}
