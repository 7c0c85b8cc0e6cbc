package app.lbs

import app.sms.ui.ErrorMessageResolver
import kotlinx.coroutines.sync.withLock

class ExportJob(
    private val owner: LbsPaymentViewModel
) {

    suspend fun exportPhoneBook() {
        // The lock runs overlapping calls one at a time, so a later call reads the state the
        // earlier one left before deciding to load.
        owner.mutex.withLock {
            val listingState = owner.mutableUiState.value as? ContentState ?: return@withLock
            if (!listingState.hasMore || listingState.isLoadingMore) return@withLock
            val nextPage = listingState.nextPageToRequest ?: return@withLock

            // Set before the request; on failure it is cleared again by copying the snapshot taken
            // above.
            owner.mutableUiState.value = listingState.copy(isLoadingMore = true)

            owner.repository.listRequests(nextPage).fold(
                onSuccess = { page ->
                    // Append the new page, keeping the first entry for each id.
                    val distinct = (listingState.items + page.items).distinctBy { item -> item.id }
                    owner.mutableUiState.value = owner.createSummary(page, distinct)
                },
                onFailure = { e ->
                    owner.mutableUiState.value = listingState.copy(isLoadingMore = false)
                    val message = ErrorMessageResolver.getErrorMessage(e, owner.context.resources)
                    owner.eventChannel.send(message)
                }
            )
        }
    }
}
