/*
 * Runs the create screen's collection, with the work chosen by kind: 0 collects the state and 1
 * collects the submissions, each through a LbsCreateFunctionAdapter. Any other kind launches both
 * under the view lifecycle's STARTED loop. Both stop when the view stops and start again on
 * return.
 */
package app.lbs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.taldetor.sms.ui.sms.lbs.LbsCreateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LbsCreateCollector(
    private val fragment: LbsCreateFragment,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Collects UI state
                fragment.viewModel.state.collect(
                    LbsCreateFunctionAdapter(fragment, 0)
                )
            }

            1 -> {
                // Collects submissions
                fragment.viewModel.submissions.collect(
                    LbsCreateFunctionAdapter(fragment, 1)
                )
            }

            else -> {
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch(block = LbsCreateCollector(fragment, 0))
                    launch(block = LbsCreateCollector(fragment, 1))
                }
            }
        }
    }

}
