package app.ui.listeners

import androidx.lifecycle.whenStarted
import com.taldetor.sms.ui.reports.SendRequestItemsFragment
import kotlinx.coroutines.launch

suspend fun collectItemsState(fragment: SendRequestItemsFragment) {
    fragment.viewModel.stateFlow.collect(fragment::renderState)
}

suspend fun collectItemsEvents(fragment: SendRequestItemsFragment) {
    fragment.viewModel.eventReceiver.collect(fragment::showMessage)
}

suspend fun collectFragmentLifecycle(fragment: SendRequestItemsFragment) {
    // Both collectors run as child coroutines while the view is started; a StateFlow collect never
    // returns, so collecting them one after the other would block the second.
    fragment.viewLifecycleOwner.whenStarted {
        launch { collectItemsState(fragment) }
        launch { collectItemsEvents(fragment) }
    }
}

// The screen's state renderer and message bar, as the items screen's collectors name them: the
// state collector's kinds 0 and 1 (SendRequestStateObserver).
private suspend fun SendRequestItemsFragment.renderState(state: FilteredListState) =
    SendRequestStateObserver(this, 0).emit(state)

private suspend fun SendRequestItemsFragment.showMessage(message: String) =
    SendRequestStateObserver(this, 1).emit(message)
