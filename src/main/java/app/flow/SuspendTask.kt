/*
 * invoke runs one block for each kind, and any kind not listed throws IllegalStateException. Three
 * helpers hold the longer blocks. loadPatternDetail and retryFailed wrap their work in
 * try/finally, so the busy or refreshing flag is cleared even after an exception or cancellation.
 * loadTicket moves the ticket state from loading to content or to error.
 */
package app.flow

import app.lbs.LbsPaymentViewModel
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.auth2.AuthViewModel
import app.auth2.LoginSucceeded
import app.cache.AuthSessionRepository
import app.mitetro.PatternViewModel
import app.mitetro.PeriodViewModel
import app.mitetro.PrefillBody
import app.mitetro.RetryResult
import app.quavovio.MiteTroUtils
import app.support.ContentState
import app.support.ErrorState
import app.support.TicketViewModel
import app.support.TwoFactorFetchAction
import com.taldetor.sms.R
import com.taldetor.sms.ui.auth.SessionGateFragment
import com.taldetor.sms.ui.mitetro.MiteTroMainFragment
import kotlinx.coroutines.CoroutineScope
import model.AuthType
import kotlin.coroutines.Continuation

/**
 * One of several suspend blocks; kind selects the block and owner is what it works on. Kinds 4
 * (load the LBS request list again after an error), 5 (load of one support ticket), 6 (guest entry
 * from the login screen), 7 (the session gate's routing), 9 (settings screen events), 11 (pattern
 * detail load) and 13 (retry of all failed sends) are written here; other kinds belong to other
 * screens.
 */
class SuspendTask(
    private val owner: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The two-argument form passes null as the completion, which is not stored.
     */
    constructor(owner: Any?, kind: Int) : this(owner, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        // Each branch casts owner to the type of its screen, so a kind paired with the wrong owner
        // fails with ClassCastException.
        when (kind) {
            4 -> (owner as LbsPaymentViewModel).loadFirstPage()
            5 -> loadTicket(owner as TicketViewModel)
            6 -> {
                val viewModel = owner as AuthViewModel
                // A guest session has a token of kind "guest": no Authorization header is sent and
                // a 401 does not log it out.
                (viewModel.session as AuthSessionRepository).saveLogin("guest", "guest")
                // Sent only after saveLogin returns, so whatever handles LoginSucceeded sees the
                // guest login already saved.
                viewModel.events.send(LoginSucceeded)
            }
            7 -> {
                val fragment = owner as SessionGateFragment
                // Without a stored token the app starts at login; any session goes to home. The gate
                // leaves the back stack either way.
                val destination = if (fragment.gateHelper.resolveAuthType() == AuthType.NONE) R.id.loginFragment else R.id.homeFragment
                val navOptions = NavOptions.Builder().setPopUpTo(R.id.sessionGateFragment, true).build()
                // findNavController needs the fragment to sit inside a NavHostFragment; otherwise
                // it throws IllegalStateException.
                NavHostFragment.findNavController(fragment).navigate(destination, null, navOptions)
            }
            9 -> {
                val fragment = owner as MiteTroMainFragment
                // collect suspends until the event flow ends or the scope is cancelled. Each event
                // goes to StateCollector kind 8, together with the fragment.
                fragment.viewModel.eventFlow.collect(StateCollector(8, fragment))
            }
            11 -> loadPatternDetail(owner as PatternViewModel)
            13 -> retryFailed(owner as PeriodViewModel)
            else -> throw IllegalStateException("SuspendTask kind $kind is not written")
        }
    }

    // Prefills the editor with the stored pattern body; a failure shows the server message.
    private suspend fun loadPatternDetail(vm: PatternViewModel) {
        vm.busy.value = true
        try {
            val result = vm.repository.getDetail(vm.patternCode, vm.notFromHomeMenu)
            val detail = result.getOrNull()
            if (detail != null) {
                vm.events.send(PrefillBody(detail.body))
            } else {
                // A failure with a null message sends an empty text. A success that carries null
                // sends nothing at all.
                result.exceptionOrNull()?.let { vm.events.send(app.mitetro.TextMessage(it.message.orEmpty())) }
            }
        } finally {
            // Runs on success, failure and cancellation alike, so the busy flag never stays on.
            vm.busy.value = false
        }
    }

    // Sends every failed entry of the log again; the counts go to the screen as one result.
    private suspend fun retryFailed(vm: PeriodViewModel) {
        // If a retry is already running, the call returns at once and no second batch starts.
        if (vm.refreshingState.value) return
        vm.refreshingState.value = true
        try {
            val failed = vm.source.fetchItems(500)
            val (sent, notSent) = vm.loader.processBatch(failed)
            vm.refreshEvents.send(RetryResult(sent, notSent))
            // The counts are sent before refresh is called, so the screen always gets the result
            // of the batch.
            vm.refresh()
        } finally {
            vm.refreshingState.value = false
        }
    }

    // The ticket shows its loading state, then its conversation or the error with a retry button.
    private suspend fun loadTicket(vm: TicketViewModel) {
        // TwoFactorFetchAction is the loading state of the ticket here.
        vm.uiState.value = TwoFactorFetchAction
        val result = vm.repository.getTicket(vm.ticketId)
        val detail = result.getOrNull()
        vm.uiState.value = if (detail != null) {
            ContentState(detail, false, false)
        } else {
            // A success that carries null has no exception, so a bare IllegalStateException is
            // passed to still get a message.
            ErrorState(MiteTroUtils.getErrorMessage(vm.getApplication(), result.exceptionOrNull() ?: IllegalStateException()))
        }
    }
}
