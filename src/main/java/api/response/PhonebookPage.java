/*
 * Holds one page of phonebook rows with its current page and total page count.
 * PhonebookParser.parsePhonebookPage builds it from a list response. Equality, hashing and the
 * string form cover all three fields.
 */
package api.response;

import java.util.List;

import util.AppUtils;
import contacts.PhonebookContactRow;
import kotlin.jvm.internal.Intrinsics;

public final class PhonebookPage {

    private final List<PhonebookContactRow> items;
    private final int currentPage;
    /**
     * PhonebookParser.parsePhonebookPage stores at least 1 here; the constructor accepts any
     * value.
     */
    private final int totalPages;

    public PhonebookPage(List<PhonebookContactRow> items, int currentPage, int totalPages) {
        this.items = items;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhonebookPage)) {
            return false;
        }
        PhonebookPage phonebookPage = (PhonebookPage) obj;
        // Intrinsics.areEqual treats two null lists as equal.
        if (!Intrinsics.areEqual(this.items, phonebookPage.items)) {
            return false;
        }
        if (this.currentPage != phonebookPage.currentPage) {
            return false;
        }
        return this.totalPages == phonebookPage.totalPages;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final List<PhonebookContactRow> getItems() {
        return this.items;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    /**
     * Calls items.hashCode(), so the list must not be null here.
     */
    @Override
    public int hashCode() {
        // Combines items then currentPage with multiplier 31, then adds the hash of totalPages.
        return Integer.hashCode(this.totalPages) + androidx.datastore.preferences.protobuf.c_2.y(this.currentPage, this.items.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        List<PhonebookContactRow> list = this.items;
        int i = this.currentPage;
        return AppUtils.appendAndBuild(new StringBuilder("PhonebookPage(items=").append(list).append(", currentPage=").append(i).append(", totalPages="), this.totalPages, ")");
    }
}
