package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.support.CreateTicketFragment

class CreateTicketCollector(
    private val fragment: CreateTicketFragment,
    private val caseIndex: Int,
) {
    suspend fun run() {
        // Case 0 collects the loading flag and case 1 the events; any other index runs both while
        // the view lifecycle is at least STARTED.
        when (caseIndex) {
            0 -> fragment.getViewModel().isLoading.collect(CreateTicketStateCollector(fragment, 0))
            1 -> fragment.getViewModel().eventFlow.collect(CreateTicketStateCollector(fragment, 1))
            else -> {
                val viewOwner = fragment.viewLifecycleOwner
                viewOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentLaunchCoroutine(fragment, null, 17))
            }
        }
    }
}
