package app.flow

import app.mitetro.PatternViewModel
import app.mitetro.PeriodViewModel
import app.mitetro.PrefillBody
import app.mitetro.RetryResult
import com.taldetor.sms.ui.mitetro.MiteTroMainFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * One of several suspend blocks; kind selects the block and owner is what it works on. Kinds 9
 * (settings screen events), 11 (pattern detail load) and 13 (retry of all failed sends) are
 * written here; other kinds belong to other screens.
 */
class SuspendTask(
    private val owner: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(owner: Any?, kind: Int) : this(owner, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> {
                val fragment = owner as MiteTroMainFragment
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
                result.exceptionOrNull()?.let { vm.events.send(app.mitetro.TextMessage(it.message.orEmpty())) }
            }
        } finally {
            vm.busy.value = false
        }
    }

    // Sends every failed entry of the log again; the counts go to the screen as one result.
    private suspend fun retryFailed(vm: PeriodViewModel) {
        if (vm.refreshingState.value) return
        vm.refreshingState.value = true
        try {
            val failed = vm.source.fetchItems(500)
            val (sent, notSent) = vm.loader.processBatch(failed)
            vm.refreshEvents.send(RetryResult(sent, notSent))
            vm.refresh()
        } finally {
            vm.refreshingState.value = false
        }
    }
}
