/*
 * Immutable snapshot of the phonebook management screen. It holds the phonebook's id and title,
 * the phone and name drafts, the search query, the loaded and visible contact lists, the member
 * count, and busy, loading, more-pages and Excel flags. State changes go through copy$default,
 * which builds a new instance from an existing one and a bitmask. equals, hashCode and toString
 * each cover all thirteen fields in declaration order.
 */
package app.phonebook;

import androidx.datastore.preferences.protobuf.c_2;

import java.util.List;

import app.quavovio.MiteTroUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PhonebookManageUiState {

    public final long phonebookId;
    public final String phonebookTitle;
    public final String phoneDraft;
    public final String nameDraft;
    public final String searchQuery;
    /**
     * Compared with Intrinsics.areEqual in equals, which accepts null. The string fields above are
     * instead compared by calling equals on them directly.
     */
    public final List contacts;
    public final List visibleContacts;
    /**
     * Compared and hashed as a plain int, separately from the sizes of the two lists.
     */
    public final int totalMembers;
    public final boolean isBusy;
    public final boolean isLoadingContacts;
    public final boolean isLoadingMore;
    public final boolean hasMore;
    public final boolean isExcelWorking;

    public PhonebookManageUiState(long j, String str, String str2, String str3, String str4, List list, List list2, int i, boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        this.phonebookId = j;
        this.phonebookTitle = str;
        this.phoneDraft = str2;
        this.nameDraft = str3;
        this.searchQuery = str4;
        this.contacts = list;
        this.visibleContacts = list2;
        this.totalMembers = i;
        this.isBusy = z;
        this.isLoadingContacts = z2;
        this.isLoadingMore = z3;
        this.hasMore = z4;
        this.isExcelWorking = z5;
    }

    /**
     * Each mask bit keeps the old value of one field, and a clear bit takes the passed argument
     * instead. The bits are 2 for title, 4 phoneDraft, 8 nameDraft, 16 searchQuery, 32 contacts,
     * 64 visibleContacts, 128 totalMembers, 256 isBusy, 512 isLoadingContacts, 1024 isLoadingMore,
     * 2048 hasMore and 4096 isExcelWorking. Example: mask 8191 minus 256, which is 7935, replaces
     * only isBusy. Bit 1 is not read.
     */
    public static PhonebookManageUiState copy$default(PhonebookManageUiState phonebookManageUiState, String str, String str2, String str3, String str4, List list, List list2, int i, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, int i2) {
        String str5;
        String str6;
        String str7;
        String str8;
        List list3;
        List list4;
        int i3;
        boolean z6;
        boolean z7;
        boolean z8;
        boolean z9;
        // The id is always taken from the source instance, because no argument can replace it.
        long j = phonebookManageUiState.phonebookId;
        if ((i2 & 2) != 0) {
            str5 = phonebookManageUiState.phonebookTitle;
        } else {
            str5 = str;
        }
        if ((i2 & 4) != 0) {
            str6 = phonebookManageUiState.phoneDraft;
        } else {
            str6 = str2;
        }
        if ((i2 & 8) != 0) {
            str7 = phonebookManageUiState.nameDraft;
        } else {
            str7 = str3;
        }
        if ((i2 & 16) != 0) {
            str8 = phonebookManageUiState.searchQuery;
        } else {
            str8 = str4;
        }
        if ((i2 & 32) != 0) {
            list3 = phonebookManageUiState.contacts;
        } else {
            list3 = list;
        }
        if ((i2 & 64) != 0) {
            list4 = phonebookManageUiState.visibleContacts;
        } else {
            list4 = list2;
        }
        if ((i2 & 128) != 0) {
            i3 = phonebookManageUiState.totalMembers;
        } else {
            i3 = i;
        }
        if ((i2 & 256) != 0) {
            z6 = phonebookManageUiState.isBusy;
        } else {
            z6 = z;
        }
        if ((i2 & 512) != 0) {
            z7 = phonebookManageUiState.isLoadingContacts;
        } else {
            z7 = z2;
        }
        if ((i2 & 1024) != 0) {
            z8 = phonebookManageUiState.isLoadingMore;
        } else {
            z8 = z3;
        }
        if ((i2 & 2048) != 0) {
            z9 = phonebookManageUiState.hasMore;
        } else {
            z9 = z4;
        }
        // Bit 4096 is the highest bit checked. Mask bits above it have no effect.
        boolean z10 = (i2 & 4096) != 0 ? phonebookManageUiState.isExcelWorking : z5;
        return new PhonebookManageUiState(j, str5, str6, str7, str8, list3, list4, i3, z6, z7, z8, z9, z10);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhonebookManageUiState)) {
            return false;
        }
        PhonebookManageUiState phonebookManageUiState = (PhonebookManageUiState) obj;
        // Stops at the first differing field. The four strings must be non-null, because equals is
        // called on them directly.
        if (this.phonebookId != phonebookManageUiState.phonebookId || !this.phonebookTitle.equals(phonebookManageUiState.phonebookTitle) || !this.phoneDraft.equals(phonebookManageUiState.phoneDraft) || !this.nameDraft.equals(phonebookManageUiState.nameDraft) || !this.searchQuery.equals(phonebookManageUiState.searchQuery) || !Intrinsics.areEqual(this.contacts, phonebookManageUiState.contacts) || !Intrinsics.areEqual(this.visibleContacts, phonebookManageUiState.visibleContacts) || this.totalMembers != phonebookManageUiState.totalMembers || this.isBusy != phonebookManageUiState.isBusy || this.isLoadingContacts != phonebookManageUiState.isLoadingContacts || this.isLoadingMore != phonebookManageUiState.isLoadingMore || this.hasMore != phonebookManageUiState.hasMore || this.isExcelWorking != phonebookManageUiState.isExcelWorking) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from Long.hashCode(phonebookId) * 31, then folds in the strings, the lists,
        // totalMembers and four flags through helpers in declaration order.
        // Boolean.hashCode(isExcelWorking), 1231 or 1237, is added last without a further
        // multiply.
        int hashCode = Long.hashCode(this.phonebookId) * 31;
        int a = MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(c_2.y(this.totalMembers, MiteTroUtils.mixHashList(this.visibleContacts, MiteTroUtils.mixHashList(this.contacts, c_2.f(this.searchQuery, c_2.f(this.nameDraft, c_2.f(this.phoneDraft, c_2.f(this.phonebookTitle, hashCode, 31), 31), 31), 31), 31), 31), 31), 31, this.isBusy), 31, this.isLoadingContacts), 31, this.isLoadingMore), 31, this.hasMore);
        return Boolean.hashCode(this.isExcelWorking) + a;
    }

    /**
     * Lists every field in declaration order under the label PhonebookManageUiState.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PhonebookManageUiState(phonebookId=");
        sb.append(this.phonebookId);
        sb.append(", phonebookTitle=");
        sb.append(this.phonebookTitle);
        sb.append(", phoneDraft=");
        sb.append(this.phoneDraft);
        sb.append(", nameDraft=");
        sb.append(this.nameDraft);
        sb.append(", searchQuery=");
        sb.append(this.searchQuery);
        sb.append(", contacts=");
        sb.append(this.contacts);
        sb.append(", visibleContacts=");
        sb.append(this.visibleContacts);
        sb.append(", totalMembers=");
        sb.append(this.totalMembers);
        sb.append(", isBusy=");
        sb.append(this.isBusy);
        sb.append(", isLoadingContacts=");
        sb.append(this.isLoadingContacts);
        sb.append(", isLoadingMore=");
        sb.append(this.isLoadingMore);
        sb.append(", hasMore=");
        sb.append(this.hasMore);
        sb.append(", isExcelWorking=");
        sb.append(this.isExcelWorking);
        sb.append(")");
        return sb.toString();
    }
}
