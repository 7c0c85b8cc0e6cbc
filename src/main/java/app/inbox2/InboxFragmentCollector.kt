package app.inbox2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.taldetor.sms.ui.inbox.InboxFragment
import kotlinx.coroutines.launch

/**
 * 0 renders state, 1 shows events, else runs both while the view is started; the first two
 * collect until cancelled.
 */
suspend fun collectInboxFragment(inboxFragment: InboxFragment, value: Int) {
    when {
        value == 0 -> inboxFragment.viewModel.uiState.collect(InboxStateCollector(inboxFragment, 0))

        value == 1 -> inboxFragment.viewModel.events.collect(InboxStateCollector(inboxFragment, 1))

        else -> {
            inboxFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectInboxFragment(inboxFragment, 0) }
                launch { collectInboxFragment(inboxFragment, 1) }
            }
        }
    }
}
