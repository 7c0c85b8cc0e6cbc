/*
 * Immutable state for the groups list: the items and whether a sync is loading. copy$default
 * builds a changed copy, and equals and hashCode compare both fields.
 */
package app.backup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SmsGroupsState {
    public final List items;
    public final boolean isSyncLoading;

    public SmsGroupsState(List items, boolean isSyncLoading) {
        this.items = items;
        this.isSyncLoading = isSyncLoading;
    }

    /**
     * Bit 1 keeps the old items and bit 2 the old flag. For example, mask 1 with
     * isSyncLoading=true changes only the loading flag.
     */
    public static SmsGroupsState copy$default(SmsGroupsState smsGroupsState, List items, boolean isSyncLoading, int mask) {
        if ((mask & 1) != 0) {
            items = smsGroupsState.items;
        }
        if ((mask & 2) != 0) {
            isSyncLoading = smsGroupsState.isSyncLoading;
        }
        return new SmsGroupsState(items, isSyncLoading);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmsGroupsState)) {
            return false;
        }
        SmsGroupsState smsGroupsState = (SmsGroupsState) obj;
        // Items compare through Intrinsics.areEqual, so two null lists are also equal.
        return Intrinsics.areEqual(this.items, smsGroupsState.items) && this.isSyncLoading == smsGroupsState.isSyncLoading;
    }

    @Override
    public int hashCode() {
        // Uses the items' hash times 31 plus the flag's hash; items must be non-null here.
        int hashCode = this.items.hashCode() * 31;
        return hashCode + Boolean.hashCode(this.isSyncLoading);
    }

    @Override
    public String toString() {
        return "SmsGroupsUiState(items=" + this.items + ", isSyncLoading=" + this.isSyncLoading + ")";
    }
}
