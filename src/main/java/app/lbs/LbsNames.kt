/*
 * Adapters that let the LBS code reach existing types under other names. There are extension
 * functions that forward to the remote source and to the payment state's static copy, a builder
 * for ContentState with named parameters, an alias for Loading, and a Result wrapper.
 */
package app.lbs

import app.lbs2.LbsOrderPaymentQuote
import app.lbs2.LbsRequestSummary
import app.network2.RequestRemoteSource

// The repository's LBS calls under the names the LBS view models use.
internal suspend fun RequestRemoteSource.getLbsRequests(page: Int) = listRequests(page)
internal suspend fun RequestRemoteSource.cancelLbsRequest(requestId: Long) = cancelRequest(requestId)

/** The payment sheet's state with some flags or the discount error replaced; the request and quote are kept. */
fun LbsPaymentUiState.copy(
    isApplyingDiscount: Boolean = this.isApplyingDiscount,
    isPaying: Boolean = this.isPaying,
    isCancelling: Boolean = this.isCancelling,
    discountError: String? = this.discountError,
): LbsPaymentUiState = LbsPaymentUiState.copy(this, null, isApplyingDiscount, isPaying, isCancelling, discountError, 2)

/** The order's price in toman, as the payment sheet shows it. */
val LbsOrderPaymentQuote.totalToman: Long get() = priceToman

/** A loaded list page with its fields named. */
fun ContentState(
    items: List<LbsRequestSummary>,
    totalCount: Int,
    activeCount: Int,
    isRefreshing: Boolean,
    hasMore: Boolean,
    isLoadingMore: Boolean,
    nextPageToRequest: Int?,
): ContentState {
    // Widening the typed list to List<Any?> makes the call below pick the positional ContentState
    // constructor. This function needs List<LbsRequestSummary>, so it cannot match itself. The
    // same list object is passed on.
    val rows: List<Any?> = items
    return ContentState(rows, totalCount, activeCount, isRefreshing, hasMore, isLoadingMore, nextPageToRequest)
}

/** The list's first page is being loaded (Loading). */
typealias LoadingState = Loading

/**
 * The outcome boxed as a kotlin.Result, the way a suspend lambda returns one: a value, or a failure
 * made by ResultKt.createFailure (Result.success only wraps, so a wrapped failure stays a failure).
 */
fun boxResult(outcome: Any?): Any = Result.success(outcome)
