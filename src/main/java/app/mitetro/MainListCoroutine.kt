/*
 * Runs one of two coroutine bodies for the main list fragment, chosen by case. Case 0 collects the
 * view model's uiState into a StateFlowHandler. Any other case re-runs a BackgroundTaskCoroutine
 * each time the fragment's view lifecycle reaches STARTED. Both paths get the same fragment and
 * the same items list, so they work on one shared list.
 */
package app.mitetro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow2.StateFlowHandler
import app.lbs.BackgroundTaskCoroutine
import com.taldetor.sms.ui.mitetro.MiteTroMainFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class MainListCoroutine(
    private val fragment: MiteTroMainFragment,
    private val items: MutableList<Any>,
    private val case: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Drops completion and casts items unchecked to MutableList, so the caller's list object
     * itself becomes the shared items.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(fragment: MiteTroMainFragment, items: List<*>, completion: Continuation<*>?, case: Int) :
        this(fragment, items as MutableList<Any>, case)


    override suspend fun invoke(scope: CoroutineScope) {
        when (case) {
            0 -> {
                val listState = fragment.viewModel.uiState
                listState.collect(StateFlowHandler(4, fragment, items))
            }

            else -> {
                // Runs the collectors while the fragment's view is started.
                val lifecycleOwner = fragment.viewLifecycleOwner
                // repeatOnLifecycle starts the block on STARTED, cancels it on STOPPED and
                // suspends until the view lifecycle is destroyed.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, BackgroundTaskCoroutine(fragment, items, null, 2) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
