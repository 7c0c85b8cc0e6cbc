/*
 * Carries one page of items with its page number, page size limit and a hasMore flag telling
 * whether another page follows, as an immutable value compared, hashed and printed field by field.
 */
package app.sendrequest;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SendRequestItemListPage {
    public final List items;
    public final int page;
    public final int limit;
    public final boolean hasMore;

    public SendRequestItemListPage(List items, int page, int limit, boolean hasMore) {
        this.items = items;
        this.page = page;
        this.limit = limit;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendRequestItemListPage)) {
            return false;
        }
        SendRequestItemListPage sendRequestItemListPage = (SendRequestItemListPage) obj;
        // Items go through List.equals via Intrinsics, so element order and contents matter and
        // two null lists count as equal.
        if (!Intrinsics.areEqual(this.items, sendRequestItemListPage.items) || this.page != sendRequestItemListPage.page || this.limit != sendRequestItemListPage.limit || this.hasMore != sendRequestItemListPage.hasMore) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash of hasMore is added last, after page and then limit are folded onto
        // items.hashCode() * 31.
        return Boolean.hashCode(this.hasMore) + androidx.datastore.preferences.protobuf.c_2.y(this.limit, androidx.datastore.preferences.protobuf.c_2.y(this.page, this.items.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "SendRequestItemListPage(items=" + this.items + ", page=" + this.page + ", limit=" + this.limit + ", hasMore=" + this.hasMore + ")";
    }
}
