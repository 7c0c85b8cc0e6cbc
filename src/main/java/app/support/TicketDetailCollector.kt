package app.support

import app.cache.AuthSessionRepository
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.support.TicketDetailFragment

class TicketDetailCollector(
    private val fragment: TicketDetailFragment,
    private val caseIndex: Int,
) {
    /**
     * Case 0 returns the stored API key; every other case returns Unit.
     */
    suspend fun run(): Any? {
        when (caseIndex) {
            0 -> {
                // Throws ClassCastException if sessionRepository is not an AuthSessionRepository.
                val repository = fragment.sessionRepository as AuthSessionRepository
                return repository.readApiKey()
            }
            1 -> {
                val viewModel = fragment.getViewModel()
                viewModel.state.collect(TicketDetailStateCollector(fragment, 0))
            }
            2 -> {
                val viewModel2 = fragment.getViewModel()
                viewModel2.events.collect(TicketDetailStateCollector(fragment, 1))
            }
            else -> {
                // Any index above 2 hands the view owner to s0_2.g.
                val viewOwner = fragment.v()
                androidx.lifecycle.s0_2.g(viewOwner, FragmentLaunchCoroutine(fragment, null, 20))
            }
        }
        return Unit
    }
}
