/*
 * List row that wraps the logout menu entry, with a fixed id and equality based only on the
 * wrapped row.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutRow extends ProfileRow {
    public final ProfileMenuRow row;

    public LogoutRow(ProfileMenuRow profileMenuRow) {
        this.row = profileMenuRow;
    }

    @Override // app.profile.ProfileRow
    public final long rowId() {
        // Fixed id 999 keeps this row apart from the header id 1 and the section ids starting at
        // 100.
        return 999L;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutRow)) {
            return false;
        }
        LogoutRow logoutRow = (LogoutRow) obj;
        // areEqual also treats two null rows as equal, but hashCode needs a non-null row.
        return Intrinsics.areEqual(this.row, logoutRow.row);
    }

    public final int hashCode() {
        return this.row.hashCode();
    }

    public final String toString() {
        return "LogoutBlock(row=" + this.row + ")";
    }
}
