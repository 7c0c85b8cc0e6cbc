/*
 * Holds one page of inbox results: the item list, the page number, the page size limit and whether
 * more pages follow. Equality, hashing and toString cover all four fields, so two pages with equal
 * items and the same numbers are equal.
 */
package app.inbox;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** One page of inbox items. */
public final class InboxListPage {
    public final List items;
    public final int page;
    public final int limit;
    public final boolean hasMore;

    public InboxListPage(List items, int page, int limit, boolean hasMore) {
        // getClass() throws NullPointerException on a null list, so a page never holds null items.
        items.getClass();
        this.items = items;
        this.page = page;
        this.limit = limit;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InboxListPage)) return false;
        InboxListPage other = (InboxListPage) o;
        // Intrinsics.areEqual compares the lists with their own equals, so pages built from
        // different list objects with equal contents match.
        return Intrinsics.areEqual(this.items, other.items)
            && this.page == other.page
            && this.limit == other.limit
            && this.hasMore == other.hasMore;
    }

    @Override
    public final int hashCode() {
        int h = items.hashCode() * 31;
        h = androidx.datastore.preferences.protobuf.c_2.y(this.page, h, 31);
        h = androidx.datastore.preferences.protobuf.c_2.y(this.limit, h, 31);
        return Boolean.hashCode(this.hasMore) + h;
    }

    @Override
    public final String toString() {
        return "InboxListPage(items=" + items + ", page=" + page + ", limit=" + limit + ", hasMore=" + hasMore + ")";
    }
}
