package app.inbox2

/** The shown inbox with other refresh or next-page flags; the rows and hasMore are kept. */
internal fun ContentState.copy(isRefreshing: Boolean = this.isRefreshing, isLoadingMore: Boolean = this.isLoadingMore) =
    ContentState(items, isRefreshing, isLoadingMore, hasMore)
