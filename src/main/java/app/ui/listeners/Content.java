/*
 * Immutable list state with the loaded items and the refreshing, loading-more and has-more flags,
 * using value equality over all four fields. copy rebuilds it with new progress flags while
 * carrying items and hasMore over.
 */
package app.ui.listeners;

import java.util.List;

import app.quavovio.MiteTroUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Content implements ListState {
    public final List items;
    public final boolean isRefreshing;
    public final boolean isLoadingMore;
    public final boolean hasMore;

    public Content(List items, boolean isRefreshing, boolean isLoadingMore, boolean hasMore) {
        this.items = items;
        this.isRefreshing = isRefreshing;
        this.isLoadingMore = isLoadingMore;
        this.hasMore = hasMore;
    }

    // Bits 2 and 4 of the mask keep the current refreshing / loading-more flags.
    public static Content copy(Content content, boolean isRefreshing, boolean isLoadingMore, int i) {
        // The new state refers to the same list instance. Items and hasMore always come from the
        // original, and mask bits other than 2 and 4 have no effect.
        List items = content.items;
        // Example: mask 6 ignores both arguments and returns a state equal to the original; mask 0
        // uses both passed flags.
        if ((i & 2) != 0) {
            isRefreshing = content.isRefreshing;
        }
        if ((i & 4) != 0) {
            isLoadingMore = content.isLoadingMore;
        }
        boolean hasMore = content.hasMore;
        return new Content(items, isRefreshing, isLoadingMore, hasMore);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Content)) {
            return false;
        }
        Content content = (Content) obj;
        if (!Intrinsics.areEqual(this.items, content.items)) {
            return false;
        }
        if (this.isRefreshing != content.isRefreshing) {
            return false;
        }
        if (this.isLoadingMore != content.isLoadingMore) {
            return false;
        }
        if (this.hasMore != content.hasMore) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Feeds items, isRefreshing and isLoadingMore through combineHash with multiplier 31, then
        // adds the hash of hasMore; items must not be null or this throws NullPointerException.
        return Boolean.hashCode(this.hasMore) + MiteTroUtils.combineHash(MiteTroUtils.combineHash(this.items.hashCode() * 31, 31, this.isRefreshing), 31, this.isLoadingMore);
    }

    @Override
    public final String toString() {
        return "Content(items=" + this.items + ", isRefreshing=" + this.isRefreshing + ", isLoadingMore=" + this.isLoadingMore + ", hasMore=" + this.hasMore + ")";
    }
}
