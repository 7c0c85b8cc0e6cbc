/*
 * Runs one of the contacts screen's three collections, chosen by kind: rendering state, handling
 * events, or a block repeated each time the view lifecycle reaches STARTED.
 */
package app.contacts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.StateCollector
import app.flow.StateRenderer
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.sms.contacts.SmsContactsFragment

/**
 * Any kind other than 0 or 1 takes the lifecycle case.
 */
class ContactsCollector(private val kind: Int, private val fragment: SmsContactsFragment) {
    suspend fun collect() {
        when (kind) {
            0 -> fragment.viewModel.stateFlow.collect(StateRenderer(1, fragment))
            1 -> fragment.viewModel.events.collect(StateCollector(1, fragment))
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentLaunchCoroutine(fragment, null, 5))
        }
    }
}
