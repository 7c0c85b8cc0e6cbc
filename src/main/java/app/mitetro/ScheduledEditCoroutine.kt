/*
 * Picks by case one collection loop for the scheduled edit fragment. Cases 0, 1 and 2 collect the
 * view model's result, busy flag and event flow. Each goes into a ScheduledEditCollector built
 * with the same case number. Any other case repeats a FragmentLaunchCoroutine while the view
 * lifecycle is STARTED.
 */
package app.mitetro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.mitetro.MiteTroScheduledEditFragment
import kotlinx.coroutines.CoroutineScope

class ScheduledEditCoroutine(
    private val fragment: MiteTroScheduledEditFragment,
    private val case: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (case) {
            0 -> {
                // The view model is fetched through the lazy holder's value each time a branch
                // starts, not cached in this object.
                val result = fragment.getViewModelLazy().value.getResult()
                result.collect(ScheduledEditCollector(fragment, 0))
            }

            1 -> {
                val busy = fragment.getViewModelLazy().value.getBusy()
                busy.collect(ScheduledEditCollector(fragment, 1))
            }

            2 -> {
                val eventFlow = fragment.getViewModelLazy().value.getEventFlow()
                eventFlow.collect(ScheduledEditCollector(fragment, 2))
            }

            else -> {
                // Runs the collectors while the fragment's view is started.
                val lifecycleOwner = fragment.viewLifecycleOwner
                // repeatOnLifecycle cancels the block on STOPPED, restarts it on STARTED and only
                // returns once the view lifecycle is destroyed.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentLaunchCoroutine(fragment, null, 28))
            }
        }
    }
}
