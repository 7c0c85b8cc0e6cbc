/*
 * Declares the two families of list state, one for the send-request list and one for a single
 * request's items, each with a singleton first-load state. It also adds copy helpers that rebuild
 * the Java state classes with new loading flags. The copies keep items, hasMore and, for the
 * filtered state, statusFilter and searchQuery unchanged.
 */
package app.ui.listeners

/** State of the send-request list: the first load (ReportInitialState), Content or ErrorState. */
interface ListState

/** The first load of the send-request list, before any page has arrived. */
object ReportInitialState : ListState {
    @JvmField val initial: ReportInitialState = this
}

/** State of one send request's items: the first load (SendRequestInitialState), FilteredContent or FilteredError. */
interface FilteredListState

/** The first load of the items list, before any page has arrived. */
object SendRequestInitialState : FilteredListState

/** Kotlin-side copy of the Java list state: every flag not named keeps its current value. */
fun Content.copy(isRefreshing: Boolean = this.isRefreshing, isLoadingMore: Boolean = this.isLoadingMore) =
    Content(items, isRefreshing, isLoadingMore, hasMore)

/** Kotlin-side copy of the Java filtered list state: every flag not named keeps its current value. */
fun FilteredContent.copy(isRefreshing: Boolean = this.isRefreshing, isLoadingMore: Boolean = this.isLoadingMore) =
    FilteredContent(items, isRefreshing, isLoadingMore, hasMore, statusFilter, searchQuery)
