/*
 * Runs one suspending job for the group-create fragment, chosen by RC. A value of 0 collects the
 * view model's state flow, 1 collects its event flow, and any other value re-runs a launch block
 * each time the view reaches STARTED.
 */
package app.backup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.sms.groups.SmsGroupCreateFragment

internal suspend fun runGroupCreate(SmsGroupCreateFragment: SmsGroupCreateFragment, RC: Int) {
    when (RC) {
        0 -> SmsGroupCreateFragment.viewModel.stateFlow.collect(
            SmsGroupCreateBinder(SmsGroupCreateFragment, 0)
        )

        1 -> SmsGroupCreateFragment.viewModel.eventFlow.collect(
            SmsGroupCreateBinder(SmsGroupCreateFragment, 1)
        )

        else -> SmsGroupCreateFragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            FragmentLaunchCoroutine(SmsGroupCreateFragment, null, 6)
        )
    }
}
