package app.phonebook

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.StateCollector
import app.flow.StateRenderer
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment
import kotlinx.coroutines.CoroutineScope

internal class PhonebookManageCollector(
    private val variant: Int,
    private val fragment: PhonebookManageFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        // The variant picks the stream: 0 renders state, 1 handles one-off events, any other value
        // runs both while the view lifecycle is at least STARTED.
        when (variant) {
            0 -> fragment.viewModel.state.collect(StateRenderer(5, fragment))
            1 -> fragment.viewModel.events.collect(StateCollector(4, fragment))
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentLaunchCoroutine(fragment, null, 14))
        }
    }
}
