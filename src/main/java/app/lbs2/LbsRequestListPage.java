/*
 * Represents one page of request summaries together with its position in the paging and the
 * overall count. The constructor takes an ItemBuffer and stores it in a List<LbsRequestSummary>
 * field, so ItemBuffer has to be assignable to that list type. Equality and hashing cover the
 * items and all three numbers.
 */
package app.lbs2;

import androidx.datastore.preferences.protobuf.c_2;

import java.util.List;

import builders.ItemBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class LbsRequestListPage {

    public final List<LbsRequestSummary> items;
    public final int currentPage;
    public final int lastPage;
    public final int totalCount;

    /**
     * The buffer is assigned without copying, so later changes to it show through items.
     */
    public LbsRequestListPage(ItemBuffer items, int currentPage, int lastPage, int totalCount) {
        this.items = items;
        this.currentPage = currentPage;
        this.lastPage = lastPage;
        this.totalCount = totalCount;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LbsRequestListPage)) {
            return false;
        }
        LbsRequestListPage lbsRequestListPage = (LbsRequestListPage) object;
        // The items are compared with Intrinsics.areEqual, which hands the comparison to the
        // list's own equals.
        return Intrinsics.areEqual(this.items, lbsRequestListPage.items) && this.currentPage == lbsRequestListPage.currentPage && this.lastPage == lbsRequestListPage.lastPage && this.totalCount == lbsRequestListPage.totalCount;
    }

    @Override
    public int hashCode() {
        // Folds items, currentPage and lastPage in that order, then adds totalCount's hash last.
        return Integer.hashCode(this.totalCount) + c_2.y(this.lastPage, c_2.y(this.currentPage, this.items.hashCode() * 31, 31), 31);
    }

    @Override
    public String toString() {
        return "LbsRequestListPage(items=" + this.items + ", currentPage=" + this.currentPage + ", lastPage=" + this.lastPage + ", totalCount=" + this.totalCount + ')';
    }
}
