/*
 * Runs one collection loop for the stats fragment, chosen by case. Cases 0 to 3 collect the view
 * model's stats state, summary state, progress state and events. Each goes into a
 * MiteTroStatsCollector given the same case number, so one collector type serves all four flows.
 * Any other case repeats a FragmentLaunchCoroutine while the view lifecycle is STARTED.
 */
package app.mitetro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.mitetro.MiteTroStatsFragment
import kotlinx.coroutines.CoroutineScope

class StatsCoroutine(
    private val fragment: MiteTroStatsFragment,
    private val case: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (case) {
            0 -> {
                val statsState = fragment.getViewModel().getStatsState()
                // collect suspends until the flow completes or this coroutine is cancelled, so the
                // case returns only then.
                statsState.collect(MiteTroStatsCollector(fragment, 0))
            }

            1 -> {
                val summaryState = fragment.getViewModel().getSummaryState()
                summaryState.collect(MiteTroStatsCollector(fragment, 1))
            }

            2 -> {
                val progressState = fragment.getViewModel().getProgressState()
                progressState.collect(MiteTroStatsCollector(fragment, 2))
            }

            3 -> {
                val events = fragment.getViewModel().getEvents()
                events.collect(MiteTroStatsCollector(fragment, 3))
            }

            else -> {
                // Runs the collectors while the fragment's view is started.
                val lifecycleOwner = fragment.viewLifecycleOwner
                // The block is cancelled when the view drops below STARTED and launched afresh
                // when it returns, so stopped views receive no updates.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentLaunchCoroutine(fragment, null, 29))
            }
        }
    }
}
