/*
 * Describes one paged slice of items: the item list, page number, page size limit and a hasMore
 * flag, as an immutable value with field-wise equals, hashCode and toString.
 */
package app.sendrequest;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SendRequestListPage {
    public final List items;
    public final int page;
    public final int limit;
    public final boolean hasMore;

    public SendRequestListPage(List items, int page, int limit, boolean hasMore) {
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
        if (!(obj instanceof SendRequestListPage)) {
            return false;
        }
        SendRequestListPage sendRequestListPage = (SendRequestListPage) obj;
        // Pages differ if any field differs; the lists are compared with List.equals through
        // Intrinsics, so order counts and a null on both sides matches.
        if (!Intrinsics.areEqual(this.items, sendRequestListPage.items) || this.page != sendRequestListPage.page || this.limit != sendRequestListPage.limit || this.hasMore != sendRequestListPage.hasMore) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // page and limit are folded onto items.hashCode() * 31, then Boolean.hashCode(hasMore) is
        // added unmultiplied.
        return Boolean.hashCode(this.hasMore) + androidx.datastore.preferences.protobuf.c_2.y(this.limit, androidx.datastore.preferences.protobuf.c_2.y(this.page, this.items.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "SendRequestListPage(items=" + this.items + ", page=" + this.page + ", limit=" + this.limit + ", hasMore=" + this.hasMore + ")";
    }
}
