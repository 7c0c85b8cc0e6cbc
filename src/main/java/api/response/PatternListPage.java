/*
 * Holds one page of SMS pattern summaries with its current page and total page count.
 * PatternParser.parseListPage produces it from a list response. Equality, hashing and the string
 * form each cover all three fields.
 */
package api.response;

import java.util.List;

import util.AppUtils;
import mitetro.model.SmsPatternSummary;
import kotlin.jvm.internal.Intrinsics;

public final class PatternListPage {

    private final List<SmsPatternSummary> items;
    private final int currentPage;
    /**
     * PatternParser.parseListPage stores at least 1 here, but the constructor itself does not
     * check the value.
     */
    private final int totalPages;

    public PatternListPage(List<SmsPatternSummary> items, int currentPage, int totalPages) {
        this.items = items;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PatternListPage)) {
            return false;
        }
        PatternListPage patternListPage = (PatternListPage) obj;
        // Intrinsics.areEqual treats two null lists as equal.
        if (!Intrinsics.areEqual(this.items, patternListPage.items)) {
            return false;
        }
        if (this.currentPage != patternListPage.currentPage) {
            return false;
        }
        return this.totalPages == patternListPage.totalPages;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final List<SmsPatternSummary> getItems() {
        return this.items;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    /**
     * Unlike equals, this reads items.hashCode(), so it needs a non-null list.
     */
    @Override
    public int hashCode() {
        // Combines items then currentPage with multiplier 31, then adds the hash of totalPages.
        return Integer.hashCode(this.totalPages) + androidx.datastore.preferences.protobuf.c_2.y(this.currentPage, this.items.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        List<SmsPatternSummary> list = this.items;
        int i = this.currentPage;
        return AppUtils.appendAndBuild(new StringBuilder("PatternListPage(items=").append(list).append(", currentPage=").append(i).append(", totalPages="), this.totalPages, ")");
    }
}
