package app.mitetro

import app.quavovio.DeleteOrCountSendLog
import app.network2.MiteTroRepository
import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import mitetro.model.MiteTroSendLogEntry
import kotlin.coroutines.Continuation

internal class SavedEntryToggle(
    private val kind: Int,
    private val owner: PeriodViewModel,
    private val request: MiteTroSendLogEntry
) : suspend (CoroutineScope) -> Unit {
    /** Retry of one entry (kind 1). */
    constructor(owner: PeriodViewModel, request: MiteTroSendLogEntry, completion: Continuation<*>?) : this(1, owner, request)

    /** Delete of one entry (kind 0). */
    constructor(request: MiteTroSendLogEntry, owner: PeriodViewModel, completion: Continuation<*>?) : this(0, owner, request)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        if (kind == 0) {
            // Non-positive ids return without touching the database or refreshing.
            if (request.entryId <= 0L) {
                return
            }
            val db = (owner.source as MiteTroRepository).service.database
            AppUtils.runTransactionWithFlags(
                DeleteOrCountSendLog(0, request.entryId),
                db,
                false,
                true
            )
            owner.refresh()
            return
        }

        // Retries are dropped while a refresh is running.
        if (owner.refreshingState.value) {
            return
        }

        // An id already in the set is mid-retry, so a second request for it is ignored.
        if (request.entryId in owner.statusState.value) {
            return
        }

        // The entry stays marked in statusState while it is being processed
        val oldSet = owner.statusState.value
        owner.statusState.value = oldSet + request.entryId
        try {
            val batchResponse = owner.loader.processBatch(listOf(request))
            owner.refreshEvents.send(
                RetryResult(
                    batchResponse.first,
                    batchResponse.second
                )
            )
            owner.refresh()
        } finally {
            // Runs even if processBatch or send throws, so the entry can be retried. Starts from
            // the current value, not oldSet, so ids added by other runs meanwhile are kept.
            val updatedSet = owner.statusState.value.toMutableSet()
            updatedSet.remove(request.entryId)
            owner.statusState.value = updatedSet
        }
    }
}
