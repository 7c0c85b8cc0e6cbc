/*
 * Immutable state for a filtered list: items, the refreshing, loading-more and has-more flags, an
 * optional status filter and a search query, all compared field by field. copy changes only the
 * two progress flags. It carries items, hasMore and both filters over, so the active filter and
 * query survive progress updates.
 */
package app.ui.listeners;

import java.util.List;

import app.quavovio.MiteTroUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredContent implements FilteredListState {
    public final List items;
    public final boolean isLoadingMore;
    public final boolean isRefreshing;
    public final boolean hasMore;
    public final String statusFilter;
    public final String searchQuery;

    public FilteredContent(List items, boolean isRefreshing, boolean isLoadingMore, boolean hasMore, String statusFilter, String searchQuery) {
        this.items = items;
        this.isRefreshing = isRefreshing;
        this.isLoadingMore = isLoadingMore;
        this.hasMore = hasMore;
        this.statusFilter = statusFilter;
        this.searchQuery = searchQuery;
    }

    // Bits 2 and 4 of the mask keep the current refreshing / loading-more flags.
    public static FilteredContent copy(FilteredContent filteredContent, boolean isRefreshing, boolean isLoadingMore, int i) {
        // Items, hasMore, statusFilter and searchQuery always come from the original, and only
        // mask bits 2 and 4 matter. Example: mask 6 returns a state equal to the original.
        List items = filteredContent.items;
        if ((i & 2) != 0) {
            isRefreshing = filteredContent.isRefreshing;
        }
        if ((i & 4) != 0) {
            isLoadingMore = filteredContent.isLoadingMore;
        }
        boolean hasMore = filteredContent.hasMore;
        String statusFilter = filteredContent.statusFilter;
        String searchQuery = filteredContent.searchQuery;
        return new FilteredContent(items, isRefreshing, isLoadingMore, hasMore, statusFilter, searchQuery);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilteredContent)) {
            return false;
        }
        FilteredContent filteredContent = (FilteredContent) obj;
        if (!Intrinsics.areEqual(this.items, filteredContent.items)) {
            return false;
        }
        if (this.isRefreshing != filteredContent.isRefreshing) {
            return false;
        }
        if (this.isLoadingMore != filteredContent.isLoadingMore) {
            return false;
        }
        if (this.hasMore != filteredContent.hasMore) {
            return false;
        }
        // statusFilter may be null; areEqual counts two nulls as equal and null against a value as
        // different.
        if (!Intrinsics.areEqual(this.statusFilter, filteredContent.statusFilter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchQuery, filteredContent.searchQuery)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Feeds items and the three flags through combineHash with multiplier 31; items must not
        // be null.
        int hash = MiteTroUtils.combineHash(MiteTroUtils.combineHash(MiteTroUtils.combineHash(this.items.hashCode() * 31, 31, this.isRefreshing), 31, this.isLoadingMore), 31, this.hasMore);
        String statusFilter = this.statusFilter;
        // A null statusFilter contributes 0, but searchQuery must be non-null or this throws
        // NullPointerException.
        return this.searchQuery.hashCode() + ((hash + (statusFilter == null ? 0 : statusFilter.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        // Output begins with Content( as in Content, then adds the two filter fields.
        return "Content(items=" + this.items + ", isRefreshing=" + this.isRefreshing + ", isLoadingMore=" + this.isLoadingMore + ", hasMore=" + this.hasMore + ", statusFilter=" + this.statusFilter + ", searchQuery=" + this.searchQuery + ")";
    }
}
