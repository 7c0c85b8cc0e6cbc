/*
 * Represents the loaded variant of a LoadState: the current list of request summaries, a total
 * count, an active count and paging flags. Instances are immutable, so changes go through copy,
 * which can only replace the refreshing and loading-more flags while every other field is carried
 * over from the source. equals, hashCode and toString cover all seven fields, so two states with
 * equal lists and equal flags compare equal.
 */
package app.lbs;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quavovio.MiteTroUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ContentState implements LoadState {

    @NonNull
    public final List<app.lbs2.LbsRequestSummary> items;

    public final int totalCount;

    public final int activeCount;

    public final boolean isRefreshing;

    public final boolean hasMore;

    public final boolean isLoadingMore;

    public final Integer nextPageToRequest;

    public ContentState(@NonNull final List items,
                        final int totalCount,
                        final int activeCount,
                        final boolean isRefreshing,
                        final boolean hasMore,
                        final boolean isLoadingMore,
                        @Nullable final Integer nextPageToRequest) {
        this.items = items;
        this.totalCount = totalCount;
        this.activeCount = activeCount;
        this.isRefreshing = isRefreshing;
        this.hasMore = hasMore;
        this.isLoadingMore = isLoadingMore;
        this.nextPageToRequest = nextPageToRequest;
    }

    /**
     * Rebuilds the state with new isRefreshing and isLoadingMore values, where bit 8 of n keeps
     * the source's isRefreshing and bit 32 keeps its isLoadingMore instead of the arguments. For
     * example, n = 8 with isLoadingMore = true keeps the old refreshing flag and turns
     * loading-more on. The items list is passed on as the same reference, not copied.
     */
    public static ContentState copy(@NonNull final ContentState content,
                                    final boolean isRefreshing,
                                    final boolean isLoadingMore,
                                    final int n) {
        boolean isRefreshing1;
        boolean isLoadingMore1;
        if ((n & 8) != 0) {
            isRefreshing1 = content.isRefreshing;
        } else {
            isRefreshing1 = isRefreshing;
        }

        if ((n & 32) != 0) {
            isLoadingMore1 = content.isLoadingMore;
        } else {
            isLoadingMore1 = isLoadingMore;
        }

        return new ContentState(
                content.items,
                content.totalCount,
                content.activeCount,
                isRefreshing1,
                content.hasMore,
                isLoadingMore1,
                content.nextPageToRequest
        );
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ContentState)) return false;

        final var that = (ContentState) other;
        if (!Intrinsics.areEqual(items, that.items)) return false;
        if (totalCount != that.totalCount) return false;
        if (activeCount != that.activeCount) return false;

        if (isRefreshing != that.isRefreshing) return false;
        if (hasMore != that.hasMore) return false;
        if (isLoadingMore != that.isLoadingMore) return false;

        return Intrinsics.areEqual(nextPageToRequest, that.nextPageToRequest);
    }

    @Override
    public final int hashCode() {
        // Starts from the list's own hash, so states with equal lists and equal fields hash alike,
        // as equals requires; a null nextPageToRequest contributes 0 through Objects.hashCode.
        int result = items.hashCode();
        result = result * 31 + totalCount;
        result = (result * 31 + activeCount) * 31;
        result = MiteTroUtils.mixHashBoolean(result, 31, isRefreshing);
        result = MiteTroUtils.mixHashBoolean(result, 31, hasMore);
        result = MiteTroUtils.mixHashBoolean(result, 31, isLoadingMore);
        return result + Objects.hashCode(nextPageToRequest);
    }

    @Override
    public final @NonNull String toString() {
        return "Content(items=" + items + ", totalCount=" + totalCount
                + ", activeCount=" + activeCount + ", isRefreshing=" + isRefreshing
                + ", hasMore=" + hasMore + ", loadingMore=" + isLoadingMore
                + ", nextPageToRequest=" + nextPageToRequest + ")";
    }
}
