/*
 * Runs one collection for the patterns fragment, chosen by caseIndex. Indexes 0 to 5 each collect
 * one view model stream into a PatternsFragmentCallback with the same index. Any other index
 * restarts block 27 whenever the view lifecycle is started.
 */
package app.mitetro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.mitetro.MiteTroPatternsFragment
import kotlinx.coroutines.CoroutineScope

// Collects one of the patterns screen's view model streams, chosen by caseIndex
class MiteTroCollector(
    private val fragment: MiteTroPatternsFragment,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val f = fragment
        when (caseIndex) {
            0 -> fragment.getViewModel().patterns.collect(PatternsFragmentCallback(fragment, 0))
            1 -> fragment.getViewModel().previewText.collect(PatternsFragmentCallback(fragment, 1))
            2 -> fragment.getViewModel().loading.collect(PatternsFragmentCallback(fragment, 2))
            3 -> fragment.getViewModel().networkError.collect(PatternsFragmentCallback(fragment, 3))
            4 -> fragment.getViewModel().loadMoreError.collect(PatternsFragmentCallback(fragment, 4))
            5 -> fragment.getViewModel().eventFlow.collect(PatternsFragmentCallback(fragment, 5))
            else -> {
                // repeatOnLifecycle launches the block each time the lifecycle reaches STARTED and
                // cancels it when it falls below. It returns only once the lifecycle is destroyed.
                f.viewLifecycleOwner.repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    FragmentLaunchCoroutine(f, null, 27)
                )
            }
        }
    }
}
