/*
 * Runs one collection job for a ReportsFragment, chosen by variant: the view model's state flow,
 * its event receiver, or a block repeated while the view lifecycle is at least STARTED.
 */
package app.ui.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.taldetor.sms.ui.reports.ReportsFragment

class ReportsCollector(
    private val variant: Int,
    private val fragment: ReportsFragment
) {
    
    /**
     * Suspends for as long as the chosen collection runs. Any variant other than 0 or 1 takes the
     * lifecycle branch.
     */
    suspend fun collect() {
        when (variant) {
            0 -> fragment.viewModel.stateFlow.collect(ReportsStateObserver(fragment, 0))
            1 -> fragment.viewModel.eventReceiver.collect(ReportsStateObserver(fragment, 1))
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentLaunchCoroutine(fragment, 0))
        }
    }
}
