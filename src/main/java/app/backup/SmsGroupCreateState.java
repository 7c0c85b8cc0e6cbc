/*
 * Immutable snapshot of a group-creation form: the group title, the name and phone drafts being
 * typed, the member list and a saving flag. Changes are made by building a new snapshot through
 * copy$default, which replaces only the chosen fields. equals and hashCode use all five fields, so
 * two snapshots with the same content are interchangeable.
 */
package app.backup;

import java.util.List;

import androidx.datastore.preferences.protobuf.c_2;
import app.quavovio.MiteTroUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SmsGroupCreateState {
    public final List members;
    public final String groupTitle;
    public final String nameDraft;
    public final boolean isSaving;
    public final String phoneDraft;

    public SmsGroupCreateState(String groupTitle, String nameDraft, String phoneDraft, List members, boolean isSaving) {
        this.groupTitle = groupTitle;
        this.nameDraft = nameDraft;
        this.phoneDraft = phoneDraft;
        this.members = members;
        this.isSaving = isSaving;
    }

    /**
     * Each set bit in mask keeps the field from state and ignores the matching argument: 1 title,
     * 2 nameDraft, 4 phoneDraft, 8 members, 16 isSaving. For example, mask 29 (1+4+8+16) replaces
     * only nameDraft, so the other arguments can be null or false.
     */
    public static SmsGroupCreateState copy$default(SmsGroupCreateState state, String groupTitle, String nameDraft, String phoneDraft, List members, boolean isSaving, int mask) {
        String newTitle = (mask & 1) != 0 ? state.groupTitle : groupTitle;
        String newName = (mask & 2) != 0 ? state.nameDraft : nameDraft;
        String newPhone = (mask & 4) != 0 ? state.phoneDraft : phoneDraft;
        List newMembers = (mask & 8) != 0 ? state.members : members;
        if ((mask & 16) != 0) {
            isSaving = state.isSaving;
        }
        return new SmsGroupCreateState(newTitle, newName, newPhone, newMembers, isSaving);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The three strings are compared with equals on this side and so must be non-null
            // here. members goes through Intrinsics.areEqual, which also accepts null.
            return (obj instanceof SmsGroupCreateState) && this.groupTitle.equals(((SmsGroupCreateState) obj).groupTitle) && this.nameDraft.equals(((SmsGroupCreateState) obj).nameDraft) && this.phoneDraft.equals(((SmsGroupCreateState) obj).phoneDraft) && Intrinsics.areEqual(this.members, ((SmsGroupCreateState) obj).members) && this.isSaving == ((SmsGroupCreateState) obj).isSaving;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, with title first, so equal snapshots
        // give equal hashes.
        int hashList = MiteTroUtils.mixHashList(this.members, c_2.f(this.phoneDraft, c_2.f(this.nameDraft, this.groupTitle.hashCode() * 31, 31), 31), 31);
        return hashList + Boolean.hashCode(this.isSaving);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with members shown by the list's own toString.
        StringBuilder builder = c_2.t("SmsGroupCreateUiState(groupTitle=", this.groupTitle, ", nameDraft=", this.nameDraft, ", phoneDraft=");
        builder.append(this.phoneDraft);
        builder.append(", members=");
        builder.append(this.members);
        builder.append(", isSaving=");
        builder.append(this.isSaving);
        builder.append(")");
        return builder.toString();
    }
}
