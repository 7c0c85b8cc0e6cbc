/*
 * Holds one page of Bank items together with its current page and total page count, and compares
 * by value over all three fields.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;
import app.regions.Bank;
import util.AppUtils;
import java.util.List;

/**
 * One page of items together with its paging metadata.
 */
public final class PageResult {
    private final List<Bank> items;
    private final int currentPage;
    private final int totalPages;

    public PageResult(List<Bank> items, int currentPage, int totalPages) {
        this.items = items;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final List<Bank> getItems() {
        return items;
    }

    public final int getTotalPages() {
        return totalPages;
    }

    @Override
    public String toString() {
        // The text starts with "Paged(" and lists items, currentPage and totalPages.
        return AppUtils.appendIntAndString(
                new StringBuilder("Paged(items=").append(items).append(", currentPage=")
                        .append(currentPage).append(", totalPages="),
                totalPages, ")");
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal results hash alike.
        return Integer.hashCode(totalPages)
                + androidx.datastore.preferences.protobuf.c_2.y(currentPage, items.hashCode() * 31, 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PageResult)) return false;
        PageResult that = (PageResult) other;
        // Items are compared with Intrinsics.areEqual, which also accepts null on either side.
        if (!Intrinsics.areEqual(items, that.items)) return false;
        if (currentPage != that.currentPage) return false;
        return totalPages == that.totalPages;
    }
}
