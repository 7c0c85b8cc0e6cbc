/*
 * Value type for one menu entry: a key, title and icon resources, and a logout flag. Two rows are
 * equal only when all four fields match.
 */
package app.profile;

/**
 * Single row inside a profile menu group.
 */
public final class ProfileMenuRow {

    public final ProfileMenuKey rowId;

    public final int titleRes;

    public final int iconRes;

    public final boolean isLogout;

    public ProfileMenuRow(ProfileMenuKey rowId, int titleRes, int iconRes, boolean isLogout) {

        this.rowId = rowId;

        this.titleRes = titleRes;

        this.iconRes = iconRes;

        this.isLogout = isLogout;
    }


    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ProfileMenuRow)) {
            return false;
        }

        ProfileMenuRow other =
                (ProfileMenuRow) obj;

        // Fields are compared with ==, so rowId matches only when both refer to the same key
        // object.
        return rowId == other.rowId
                && titleRes == other.titleRes
                && iconRes == other.iconRes
                && isLogout == other.isLogout;
    }

    @Override
    public final int hashCode() {

        // rowId must be non-null, or hashCode throws. The other fields are folded in after it with
        // the multiplier 31, and the flag is added last.
        int value =
                rowId.hashCode() * 31;

        value =
                androidx.datastore.preferences.protobuf.c_2.y(titleRes, value, 31);

        value =
                androidx.datastore.preferences.protobuf.c_2.y(iconRes, value, 31);

        return Boolean.hashCode(isLogout) + value;
    }

    @Override
    public final String toString() {

        return "ProfileMenuRow(id=" + rowId + ", titleRes=" + titleRes + ", iconRes=" + iconRes
                + ", isLogout=" + isLogout + ")";
    }

}
