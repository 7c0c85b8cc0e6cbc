/*
 * Runs the groups fragment's job chosen by RC. A value of 0 collects the state flow and 1 the
 * event flow, both into a GroupsStateCollector, and any other value re-runs a launch block
 * whenever the view reaches STARTED.
 */
package app.backup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.sms.groups.SmsGroupsFragment

internal suspend fun runGroups(SmsGroupsFragment: SmsGroupsFragment, RC: Int) {
    when (RC) {
        0 -> SmsGroupsFragment.viewModel.stateFlow.collect(GroupsStateCollector(SmsGroupsFragment, 0))
        1 -> SmsGroupsFragment.viewModel.eventFlow.collect(GroupsStateCollector(SmsGroupsFragment, 1))
        else -> SmsGroupsFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentLaunchCoroutine(SmsGroupsFragment, null, 8))
    }
}
