package app.ui.listeners

import androidx.lifecycle.whenStarted
import com.taldetor.sms.ui.reports.SendRequestItemsFragment
import kotlinx.coroutines.launch

suspend fun collectItemsState(fragment: SendRequestItemsFragment) {
    fragment.viewModel.stateFlow.collect(SendRequestStateObserver(fragment, 0))
}

suspend fun collectItemsEvents(fragment: SendRequestItemsFragment) {
    fragment.viewModel.eventReceiver.collect(SendRequestStateObserver(fragment, 1))
}

suspend fun collectFragmentLifecycle(fragment: SendRequestItemsFragment) {
    // Both collectors run as child coroutines while the view is started; a StateFlow collect never
    // returns, so collecting them one after the other would block the second.
    fragment.viewLifecycleOwner.whenStarted {
        launch { collectItemsState(fragment) }
        launch { collectItemsEvents(fragment) }
    }
}
