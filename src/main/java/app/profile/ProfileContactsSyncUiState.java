/*
 * Immutable snapshot of the contacts sync screen: the chosen phonebook's id and title, both
 * nullable, and whether a sync is running. copy derives a changed state, and equals, hashCode and
 * toString cover all three fields.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileContactsSyncUiState {

    public final Long selectedPhonebookId;

    public final String selectedPhonebookTitle;

    public final boolean isSyncLoading;

    public ProfileContactsSyncUiState(Long selectedPhonebookId, String selectedPhonebookTitle, boolean isSyncLoading) {
        this.selectedPhonebookId = selectedPhonebookId;
        this.selectedPhonebookTitle = selectedPhonebookTitle;
        this.isSyncLoading = isSyncLoading;
    }

    /**
     * Each set bit in mask keeps the old value in place of the argument: 1 keeps the id, 2 the
     * title and 4 the loading flag. For example, copy(s, null, null, true, 3) keeps s's id and
     * title and sets loading to true, while mask 0 takes all three arguments.
     */
    public static ProfileContactsSyncUiState copy(ProfileContactsSyncUiState state, Long selectedPhonebookId, String selectedPhonebookTitle, boolean isSyncLoading, int mask) {
        if ((mask & 1) != 0) {
            selectedPhonebookId = state.selectedPhonebookId;
        }
        if ((mask & 2) != 0) {
            selectedPhonebookTitle = state.selectedPhonebookTitle;
        }
        if ((mask & 4) != 0) {
            isSyncLoading = state.isSyncLoading;
        }
        return new ProfileContactsSyncUiState(selectedPhonebookId, selectedPhonebookTitle, isSyncLoading);
    }

    /** copy under the name the decompiled callers use (the phonebook picked for the sync, LambdaHandler). */
    public static ProfileContactsSyncUiState copy$default(ProfileContactsSyncUiState state, Long selectedPhonebookId, String selectedPhonebookTitle,
                                                          boolean isSyncLoading, int mask) {
        return copy(state, selectedPhonebookId, selectedPhonebookTitle, isSyncLoading, mask);
    }


    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ProfileContactsSyncUiState)) {
            return false;
        }

        ProfileContactsSyncUiState other =
                (ProfileContactsSyncUiState) obj;

        // Intrinsics.areEqual treats two nulls as equal, so two states with no phonebook picked
        // compare equal on these fields.
        if (!Intrinsics.areEqual(selectedPhonebookId, other.selectedPhonebookId)) {
            return false;
        }

        if (!Intrinsics.areEqual(selectedPhonebookTitle, other.selectedPhonebookTitle)) {
            return false;
        }

        return isSyncLoading == other.isSyncLoading;
    }

    @Override
    public int hashCode() {

        // A null id or title hashes as 0, consistent with equals treating two nulls as equal.
        int value =
                selectedPhonebookId != null ? selectedPhonebookId.hashCode() : 0;

        value =
                31 * value + (selectedPhonebookTitle != null ? selectedPhonebookTitle.hashCode() : 0);

        value =
                31 * value + Boolean.hashCode(isSyncLoading);

        return value;
    }

    @Override
    public final String toString() {

        return "ProfileContactsSyncUiState(selectedPhonebookId=" + selectedPhonebookId + ", selectedPhonebookTitle="
                + selectedPhonebookTitle + ", isSyncLoading=" + isSyncLoading + ")";
    }

}
