package app.inbox2

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.whenStarted
import com.taldetor.sms.ui.inbox.InboxFragment

/**
 * 0 renders state, 1 shows events, else reads scroll position; the first two collect until
 * cancelled.
 */
suspend fun collectInboxFragment(inboxFragment: InboxFragment, value: Int) {
    when {
        value == 0 -> {
            inboxFragment.viewModel.uiState.collect { state ->
                val items = (state as? UiState.Content)?.items.orEmpty()
                inboxFragment.inboxAdapter.submitList(items)
                inboxFragment.binding.emptyText.isVisible = items.isEmpty()
                inboxFragment.binding.errorView.isVisible = state is UiState.Error
                inboxFragment.binding.errorText.text = if (state is UiState.Error) state.message else ""
            }
        }

        value == 1 -> {
            inboxFragment.viewModel.events.collect { message ->
                Toast.makeText(inboxFragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }

        else -> {
            inboxFragment.viewLifecycleOwner.whenStarted {
                inboxFragment.inboxAdapter.loadStateFlow(
                    canScrollUp = inboxFragment.binding.recycler.canScrollVertically(-1),
                )
            }
        }
    }
}
