/*
 * Holds one immutable page of pattern summaries: the items together with the page number and the
 * total page count, with value equality and hashing over all three.
 */
package mitetro.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SmsPatternListPage {
    public final List<SmsPatternSummary> items;
    public final int page;
    public final int totalPages;

    public SmsPatternListPage(List<SmsPatternSummary> items, int page, int totalPages) {
        this.items = items;
        this.page = page;
        this.totalPages = totalPages;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SmsPatternListPage)) return false;
        SmsPatternListPage other = (SmsPatternListPage) obj;
        // items goes through the null-safe Intrinsics.areEqual, but hashCode dereferences items
        // directly, so a null list can be compared yet not hashed. List equality depends on order.
        return Intrinsics.areEqual(this.items, other.items) &&
                this.page == other.page &&
                this.totalPages == other.totalPages;
    }

    @Override
    public int hashCode() {
        int result = this.items.hashCode();
        // Both ints are added as they are; for example, page 2 of 5 adds 2 and then 5 at
        // successive multiply-by-31 steps.
        result = (result * 31) + this.page;
        result = (result * 31) + this.totalPages;
        return result;
    }

    @Override
    public String toString() {
        List<SmsPatternSummary> items = this.items;
        int page = this.page;
        int totalPages = this.totalPages;
        StringBuilder sb = new StringBuilder();
        sb.append("SmsPatternListPage(items=");
        sb.append(items);
        sb.append(", page=");
        sb.append(page);
        sb.append(", totalPages=");
        sb.append(totalPages);
        sb.append(")");
        return sb.toString();
    }
}
