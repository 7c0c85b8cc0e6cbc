/*
 * Selects by case one collection loop for the pattern edit fragment. Cases 0, 1 and 2 collect the
 * view model's name state, kind state and save events. Each goes into a PatternEditCollector built
 * with that same case number. Any other case repeats a FragmentLaunchCoroutine while the view
 * lifecycle is STARTED.
 */
package app.mitetro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.mitetro.MiteTroPatternEditFragment
import kotlinx.coroutines.CoroutineScope

class PatternEditCoroutine(
    private val fragment: MiteTroPatternEditFragment,
    private val case: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (case) {
            0 -> {
                val nameState = fragment.getViewModel().getNameState()
                // collect suspends here until the flow ends or the coroutine is cancelled, so the
                // branch does not return while the flow keeps emitting.
                nameState.collect(PatternEditCollector(fragment, 0))
            }

            1 -> {
                val kindState = fragment.getViewModel().getKindState()
                kindState.collect(PatternEditCollector(fragment, 1))
            }

            2 -> {
                val saveEvents = fragment.getViewModel().getSaveEvents()
                saveEvents.collect(PatternEditCollector(fragment, 2))
            }

            else -> {
                // Runs the collectors while the fragment's view is started.
                val lifecycleOwner = fragment.viewLifecycleOwner
                // The block is cancelled on STOPPED and started again on the next STARTED, so
                // collectors never outlive the visible view.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentLaunchCoroutine(fragment, null, 26))
            }
        }
    }
}
