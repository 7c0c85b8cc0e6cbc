/*
 * Holds one page of contacts together with its paging numbers: current page, total pages, total
 * items and items per page. PhonebookParser.parseContactPage builds it from a response and fills
 * in defaults when a number is missing. Equality, hashing and the string form all cover the list
 * and all four numbers, so two pages are equal only when every field matches.
 */
package api.response;

import java.util.List;

import util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import contacts.Contact;

public final class ContactPage {

    private final List<Contact> items;
    private final int currentPage;
    private final int totalPages;
    /**
     * Count across all pages; when the response gives none, the parser stores the size of this
     * page's list.
     */
    private final int totalItems;
    /**
     * When the response gives none, the parser stores this page's list size, or 1 if the list is
     * empty.
     */
    private final int itemsPerPage;

    public ContactPage(List<Contact> items, int currentPage, int totalPages, int totalItems, int itemsPerPage) {
        this.items = items;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        this.totalItems = totalItems;
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactPage)) {
            return false;
        }
        ContactPage contactPage = (ContactPage) obj;
        // Intrinsics.areEqual treats two null lists as equal and calls equals only on a non-null
        // left side.
        if (!Intrinsics.areEqual(this.items, contactPage.items)) {
            return false;
        }
        if (this.currentPage != contactPage.currentPage) {
            return false;
        }
        if (this.totalPages != contactPage.totalPages) {
            return false;
        }
        if (this.totalItems != contactPage.totalItems) {
            return false;
        }
        return this.itemsPerPage == contactPage.itemsPerPage;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final List<Contact> getItems() {
        return this.items;
    }

    public final int getItemsPerPage() {
        return this.itemsPerPage;
    }

    public final int getTotalItems() {
        return this.totalItems;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    /**
     * The items field is dereferenced here, so hashing needs a non-null list even though equals
     * accepts null.
     */
    @Override
    public int hashCode() {
        // Folds items, currentPage, totalPages and totalItems in that order with multiplier 31,
        // then adds the hash of itemsPerPage.
        return Integer.hashCode(this.itemsPerPage) + androidx.datastore.preferences.protobuf.c_2.y(this.totalItems, androidx.datastore.preferences.protobuf.c_2.y(this.totalPages, androidx.datastore.preferences.protobuf.c_2.y(this.currentPage, this.items.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        List<Contact> list = this.items;
        int currentPage = this.currentPage;
        int totalPages = this.totalPages;
        int totalItems = this.totalItems;
        int itemsPerPage = this.itemsPerPage;
        return AppUtils.appendAndBuild(new StringBuilder("ContactPage(items=").append(list).append(", currentPage=").append(currentPage).append(", totalPages=").append(totalPages).append(", totalItems=").append(totalItems).append(", itemsPerPage="), itemsPerPage, ")");
    }
}
