/*
 * Value holder for one page of Region entries with its current page number and total page count,
 * with value-based equals, hashCode and toString.
 */
package api.response;

import java.util.List;

import app.regions.Region;
import util.ParseUtils;
/** Paged place list result. */
public final class PlacedPage {
    private final List<Region> items;
    private final int currentPage;
    private final int totalPages;

    public PlacedPage(final List<Region> list, final int currentPage, final int totalPages) {
        // Rejects a null list with a NullPointerException; the list itself is stored as given.
        list.getClass();
        this.items = list;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlacedPage)) {
            return false;
        }
        final PlacedPage placedPage = (PlacedPage)o;
        // Two pages are equal when their item lists are equal and both page numbers match.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.items, placedPage.items) && this.currentPage == placedPage.currentPage && this.totalPages == placedPage.totalPages;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final List<Region> getItems() {
        return this.items;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.totalPages) + androidx.datastore.preferences.protobuf.c_2.y(this.currentPage, this.items.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        final List<Region> items = this.items;
        final int currentPage = this.currentPage;
        // Builds text of the form Paged(items=..., currentPage=..., totalPages=...), with the
        // total and the closing text handed to ParseUtils.appendIntAndString.
        return ParseUtils.appendIntAndString(new StringBuilder("Paged(items=").append(items).append(", currentPage=").append(currentPage).append(", totalPages="), this.totalPages, ")");
    }
}
