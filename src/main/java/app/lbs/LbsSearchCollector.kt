/*
 * Two helpers for the map search fragment: one collects the view model's uiState into a
 * StateRenderer, and the other runs a FragmentLaunchCoroutine on the view lifecycle.
 */
package app.lbs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.StateRenderer
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.sms.lbs.LbsMapSearchFragment

class LbsSearchCollector(
    private val fragment: LbsMapSearchFragment
) {

    suspend fun collectState() {
        val viewModel = fragment.viewModel

        viewModel.uiState.collect(StateRenderer(2, fragment))
    }
}

class LbsSearchCollectorFragmentHook(
    private val fragment: LbsMapSearchFragment
) {

    suspend fun launchFragmentWork() {
        // repeatOnLifecycle starts the block each time the view reaches STARTED and cancels it
        // when the view drops below, then returns once the lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            FragmentLaunchCoroutine(fragment, null, 11)
        )
    }
}
