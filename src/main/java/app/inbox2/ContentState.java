/*
 * Immutable content state of the inbox screen. It holds the loaded message list plus refreshing,
 * loading-more and has-more flags, with value equality over all four fields and a copy helper that
 * replaces only the two progress flags.
 */
package app.inbox2;

import java.util.List;

import app.quavovio.MiteTroUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ContentState implements InboxUiState {
    public final List items;
    public final boolean isLoadingMore;
    public final boolean isRefreshing;
    public final boolean hasMore;

    /**
     * Arguments arrive as list, isRefreshing, isLoadingMore, hasMore, an order unlike the field
     * declarations; a null list throws at the getClass call.
     */
    public ContentState(List list, boolean z, boolean z2, boolean z3) {
        list.getClass();
        this.items = list;
        this.isRefreshing = z;
        this.isLoadingMore = z2;
        this.hasMore = z3;
    }

    /**
     * Bit 2 of the mask keeps the source isRefreshing and bit 4 keeps its isLoadingMore; items and
     * hasMore always come from the source. For example, copy(s, true, false, 4) yields
     * isRefreshing true and s.isLoadingMore.
     */
    public static ContentState copy(ContentState contentState, boolean z, boolean z2, int i) {
        List list = contentState.items;
        if ((i & 2) != 0) {
            z = contentState.isRefreshing;
        }
        boolean z3 = z;
        if ((i & 4) != 0) {
            z2 = contentState.isLoadingMore;
        }
        boolean hasMore = contentState.hasMore;
        list.getClass();
        return new ContentState(list, z3, z2, hasMore);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentState)) {
            return false;
        }
        ContentState contentState = (ContentState) obj;
        if (!Intrinsics.areEqual(this.items, contentState.items) || this.isRefreshing != contentState.isRefreshing || this.isLoadingMore != contentState.isLoadingMore || this.hasMore != contentState.hasMore) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same four fields that equals compares.
        return Boolean.hashCode(this.hasMore) + MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(this.items.hashCode() * 31, 31, this.isRefreshing), 31, this.isLoadingMore);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Content(items=" + this.items + ", isRefreshing=" + this.isRefreshing + ", isLoadingMore=" + this.isLoadingMore + ", hasMore=" + this.hasMore + ")";
    }
}
