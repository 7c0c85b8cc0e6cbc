/*
 * Runs the request list screen's flow collection, with the work chosen by kind: 0 collects the
 * list state, 1 the effects and 2 the events. Any other kind sets up a loop bound to STARTED that
 * launches kinds 0, 1 and 2 as sibling coroutines. All three collect only while the view is
 * started and start again after each return to that state.
 */
package app.lbs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.StateRenderer
import com.taldetor.sms.ui.sms.lbs.LbsRequestsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// --- Collectors ---

class LbsRequestsCollector(
    private val fragment: LbsRequestsFragment,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each numbered kind stays inside collect until its flow ends or its coroutine is
        // cancelled, so one kind never runs into another.
        when (kind) {
            2 -> {
                // Collects events
                fragment.viewModel.events.collect(
                    LbsFlowCollector(fragment, 1)
                )
            }

            1 -> {
                // Collects effects
                fragment.viewModel.effects.collect(
                    LbsFlowCollector(fragment, 0)
                )
            }

            0 -> {
                // Collects the list state
                fragment.viewModel.state.collect(StateRenderer(3, fragment))
            }

            else -> {
                // The block is cancelled when the view drops below STARTED, and with it the three
                // child collectors.
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch(block = LbsRequestsCollector(fragment, 0))
                    launch(block = LbsRequestsCollector(fragment, 1))
                    launch(block = LbsRequestsCollector(fragment, 2))
                }
            }
        }
    }

}
