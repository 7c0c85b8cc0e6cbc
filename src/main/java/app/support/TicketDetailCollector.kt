/*
 * Runs one of four fragment tasks chosen by caseIndex. Case 0 reads the API key from the session
 * repository, cases 1 and 2 collect the view model's state and event flows into
 * TicketDetailStateCollector, and any other index runs a fragment coroutine while the view
 * lifecycle is at least STARTED. Only case 0 returns a value of its own; the others return Unit.
 */
package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.cache.AuthSessionRepository
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.support.TicketDetailFragment

class TicketDetailCollector(
    private val fragment: TicketDetailFragment,
    private val caseIndex: Int,
) {
    suspend fun run(): Any? {
        when (caseIndex) {
            0 -> {
                // Without an AuthSessionRepository there is no key, and null is returned.
                val repository = fragment.sessionRepository as? AuthSessionRepository ?: return null
                return repository.readApiKey()
            }
            1 -> {
                val viewModel = fragment.getViewModel()
                // collect suspends until the flow ends or the coroutine is cancelled, so Unit is
                // returned only after that.
                viewModel.state.collect(TicketDetailStateCollector(fragment, 0))
            }
            2 -> {
                val viewModel2 = fragment.getViewModel()
                viewModel2.eventFlow.collect(TicketDetailStateCollector(fragment, 1))
            }
            else -> {
                val viewOwner = fragment.viewLifecycleOwner
                // repeatOnLifecycle cancels the block when the view drops below STARTED, restarts
                // it on the next STARTED, and returns only once the view lifecycle is destroyed.
                viewOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentLaunchCoroutine(fragment, null, 20))
            }
        }
        return Unit
    }
}
