/*
 * Immutable snapshot of a contacts list screen: the visible contacts, the search text, a
 * selected-only filter, the selected count and three loading flags. A new snapshot is made through
 * copy, which uses a bit mask to decide, field by field, whether to keep the old value or take the
 * passed one. equals and hashCode cover all seven fields, so two snapshots with the same content
 * can replace each other.
 */
package app.phonebook;

import androidx.datastore.preferences.protobuf.c_2;

import app.quavovio.MiteTroUtils;
import java.util.ArrayList;
import java.util.List;

public final class PhonebookContactsUiState {
    public final List visibleContacts;
    public final String searchQuery;
    public final boolean showSelectedOnly;
    public final int totalSelected;
    public final boolean isLoading;
    public final boolean isLoadingMore;
    public final boolean hasMore;

    public PhonebookContactsUiState(List visibleContacts, String searchQuery, boolean showSelectedOnly, int totalSelected, boolean isLoading, boolean isLoadingMore, boolean hasMore) {
        this.visibleContacts = visibleContacts;
        this.searchQuery = searchQuery;
        this.showSelectedOnly = showSelectedOnly;
        this.totalSelected = totalSelected;
        this.isLoading = isLoading;
        this.isLoadingMore = isLoadingMore;
        this.hasMore = hasMore;
    }

    /**
     * Bits 1, 2, 4, 8, 16, 32 and 64 match the seven fields in declaration order. A set bit keeps
     * the source's value and ignores the argument; a clear bit takes the argument. Example: mask
     * 111 (every bit but 16) copies everything from the source except isLoading, which takes the
     * passed value.
     */
    public static PhonebookContactsUiState copy(PhonebookContactsUiState phonebookContactsUiState, ArrayList contacts, String searchQuery, boolean showSelectedOnly, int totalSelected, boolean isLoading, boolean isLoadingMore, boolean hasMore, int mask) {
        List visibleContacts = (mask & 1) != 0 ? phonebookContactsUiState.visibleContacts : contacts;
        String searchQuery2 = (mask & 2) != 0 ? phonebookContactsUiState.searchQuery : searchQuery;
        boolean showSelectedOnly2 = (mask & 4) != 0 ? phonebookContactsUiState.showSelectedOnly : showSelectedOnly;
        int totalSelected2 = (mask & 8) != 0 ? phonebookContactsUiState.totalSelected : totalSelected;
        boolean isLoading2 = (mask & 16) != 0 ? phonebookContactsUiState.isLoading : isLoading;
        boolean isLoadingMore2 = (mask & 32) != 0 ? phonebookContactsUiState.isLoadingMore : isLoadingMore;
        boolean hasMore2 = (mask & 64) != 0 ? phonebookContactsUiState.hasMore : hasMore;
        // Dereferences the source, so a null source throws even when no mask bit reads from it.
        phonebookContactsUiState.getClass();
        return new PhonebookContactsUiState(visibleContacts, searchQuery2, showSelectedOnly2, totalSelected2, isLoading2, isLoadingMore2, hasMore2);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PhonebookContactsUiState) {
                PhonebookContactsUiState phonebookContactsUiState = (PhonebookContactsUiState) obj;
                // visibleContacts goes through a null-tolerant comparison, but searchQuery is
                // compared with its own equals, so searchQuery must be non-null here.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.visibleContacts, phonebookContactsUiState.visibleContacts) || !this.searchQuery.equals(phonebookContactsUiState.searchQuery) || this.showSelectedOnly != phonebookContactsUiState.showSelectedOnly || this.totalSelected != phonebookContactsUiState.totalSelected || this.isLoading != phonebookContactsUiState.isLoading || this.isLoadingMore != phonebookContactsUiState.isLoadingMore || this.hasMore != phonebookContactsUiState.hasMore) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the same seven fields that equals compares, using multiplier 31, with hasMore
        // added last. Snapshots that are equal therefore hash equal.
        return Boolean.hashCode(this.hasMore) + MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(c_2.y(this.totalSelected, MiteTroUtils.mixHashBoolean(c_2.f(this.searchQuery, this.visibleContacts.hashCode() * 31, 31), 31, this.showSelectedOnly), 31), 31, this.isLoading), 31, this.isLoadingMore);
    }

    public final String toString() {
        return "PhonebookContactsUiState(visibleContacts=" + this.visibleContacts + ", searchQuery=" + this.searchQuery + ", showSelectedOnly=" + this.showSelectedOnly + ", totalSelected=" + this.totalSelected + ", isLoading=" + this.isLoading + ", isLoadingMore=" + this.isLoadingMore + ", hasMore=" + this.hasMore + ")";
    }
}
