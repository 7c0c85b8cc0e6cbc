/*
 * Collects the group-management screen's view model flows. Index 0 collects UI state and index 1
 * collects events, each through an SmsGroupManageObserver built with the same index. Any other
 * index waits until the view lifecycle is started and then runs both.
 */
package app.backup

import androidx.lifecycle.whenStarted
import com.taldetor.sms.ui.sms.groups.SmsGroupManageFragment
import kotlinx.coroutines.launch

/**
 * Coroutine bodies of [SmsGroupManageFragment]; [caseIndex] selects the body to run.
 */
class ManageGroupsCoroutine(val fragment: SmsGroupManageFragment, val caseIndex: Int) {
    suspend fun invoke() {
        when (caseIndex) {
            0 -> fragment.viewModel.uiStateFlow.collect(
                SmsGroupManageObserver(fragment, 0)
            )
            1 -> fragment.viewModel.eventFlow.collect(
                SmsGroupManageObserver(fragment, 1)
            )
            else -> fragment.viewLifecycleOwner.whenStarted {
                // Separate launches let both collectors run at once, since each collect suspends
                // while its flow stays open.
                launch { ManageGroupsCoroutine(fragment, 0).invoke() }
                launch { ManageGroupsCoroutine(fragment, 1).invoke() }
            }
        }
    }
}
