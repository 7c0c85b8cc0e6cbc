/*
 * Collects a phonebooks fragment's state and events only while its view is at least STARTED.
 * repeatOnLifecycle cancels both collectors on stop and relaunches them on restart, each in its
 * own coroutine so that neither blocks the other.
 */
package app.phonebook

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.StateCollector
import app.flow.StateRenderer
import com.taldetor.sms.ui.sms.phonebook.PhonebooksFragment
import kotlinx.coroutines.launch

suspend fun PhonebooksFragment.collectEvents() {
    viewModel.eventFlow.collect(StateCollector(5, this))
}

suspend fun PhonebooksFragment.collectUiState() {
    viewModel.state.collect(StateRenderer(6, this))
}

suspend fun PhonebooksFragment.collectWhileStarted() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { collectUiState() }
        launch { collectEvents() }
    }
}
