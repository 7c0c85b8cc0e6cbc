/*
 * Loads the next page of the payment listing as a suspend block, holding the owner's mutex for the
 * whole request. The current ContentState is marked before the repository call. On success the old
 * and new items are merged into a fresh summary. On failure the earlier state is written back and
 * an error message is sent.
 */
package app.lbs

import app.sms.ui.ErrorMessageResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class ExportJob(
    private val owner: LbsPaymentViewModel
) : suspend (CoroutineScope) -> Unit {

    /** The block the list's scroll listener launches (the completion is not used). */
    constructor(owner: LbsPaymentViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = exportPhoneBook()

    suspend fun exportPhoneBook() {
        // The lock makes concurrent triggers run one at a time, so a second caller sees the state
        // the first one left.
        owner.mutex.withLock {
            val listingState = owner.mutableState.value as? ContentState ?: return@withLock
            // This returns without doing anything when the state is not a ContentState, no pages
            // remain, a load is already running or there is no next page.
            if (!listingState.hasMore || listingState.isLoadingMore) return@withLock
            val nextPage = listingState.nextPageToRequest ?: return@withLock

            owner.mutableState.value = ContentState.copy(listingState, false, true, 8)

            // For example, items [a, b] plus a page of [b, c] give [a, b, c], and the original b
            // is kept.
            owner.repository.listRequests(nextPage).fold(
                onSuccess = { page ->
                    // Append the new page, keeping the first entry for each id.
                    val distinct = (listingState.items + page.items).distinctBy { item -> item.id }
                    owner.mutableState.value = owner.createSummary(page, distinct)
                },
                onFailure = { e ->
                    owner.mutableState.value = ContentState.copy(listingState, false, false, 8)
                    val message = ErrorMessageResolver.getErrorMessage(e, owner.context.resources)
                    owner.eventChannel.send(message)
                }
            )
        }
    }
}
