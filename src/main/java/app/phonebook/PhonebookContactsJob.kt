/*
 * Collectors for the contacts fragment. generatedComponent goes to a StateRenderer and eventFlow
 * goes to an EventCollector. A FragmentLaunchCoroutine runs only while the view is at least
 * STARTED, and each collect suspends until its flow ends or is cancelled.
 */
package app.phonebook

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.EventCollector
import app.flow.StateRenderer
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.sms.phonebook.PhonebookContactsFragment

class PhonebookContactsJob(
    private val fragment: PhonebookContactsFragment
) {

    suspend fun observeModeAndProgress() {
        fragment.viewModel.generatedComponent.collect(
            StateRenderer(4, fragment)
        )
    }

    suspend fun observeContentState() {
        fragment.viewModel.eventFlow.collect(
            EventCollector(3, fragment)
        )
    }

    suspend fun observeEvents() {
        // The block is cancelled whenever the view stops and restarted when it is started again.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            FragmentLaunchCoroutine(fragment, null, 13)
        )
    }
}
