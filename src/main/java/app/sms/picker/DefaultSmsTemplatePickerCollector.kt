/*
 * Collects the template picker fragment's state flow into a StateCollector for variant 0; any
 * other variant runs a FragmentLaunchCoroutine job whenever the view lifecycle is at least
 * STARTED.
 */
package app.sms.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.StateCollector
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.sms.picker.DefaultSmsTemplatePickerFragment

internal class DefaultSmsTemplatePickerCollector(
    private val variant: Int,
    private val fragment: DefaultSmsTemplatePickerFragment,
) {
    suspend fun execute() {
        // Every value except 0 takes the lifecycle branch, which relaunches its job each time the
        // view returns to STARTED.
        when (variant) {
            0 -> fragment.viewModel.value.state.collect(StateCollector(6, fragment))
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentLaunchCoroutine(fragment, null, 16))
        }
    }
}
