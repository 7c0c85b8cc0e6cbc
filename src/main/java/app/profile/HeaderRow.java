/*
 * List row for the profile header that carries the display name, mobile number, plan title and
 * guest flag, compared by value over all four fields.
 */
package app.profile;

public final class HeaderRow extends ProfileRow {
    public final String displayName;
    public final boolean isGuest;
    public final String mobile;
    public final String planTitle;

    public HeaderRow(String displayName, String mobile, String planTitle, boolean isGuest) {
        this.displayName = displayName;
        this.mobile = mobile;
        this.planTitle = planTitle;
        this.isGuest = isGuest;
    }

    @Override // app.profile.ProfileRow
    public final long rowId() {
        // Fixed id 1 keeps the header apart from the section ids (100 and up) and the logout id
        // 999.
        return 1L;
    }

    /**
     * displayName, mobile and planTitle must be non-null, because equals is called on them
     * directly. Two headers with the same four values are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderRow)) {
            return false;
        }
        HeaderRow headerRow = (HeaderRow) obj;
        return this.displayName.equals(headerRow.displayName) && this.mobile.equals(headerRow.mobile) && this.planTitle.equals(headerRow.planTitle) && this.isGuest == headerRow.isGuest;
    }

    /**
     * Built from the same four fields that equals compares, so equal headers give equal hashes.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.isGuest) + androidx.datastore.preferences.protobuf.c_2.f(this.planTitle, androidx.datastore.preferences.protobuf.c_2.f(this.mobile, this.displayName.hashCode() * 31, 31), 31);
    }

    /**
     * The printed label is Header, not the class name, and the output ends with planTitle and
     * isGuest.
     */
    public final String toString() {
        StringBuilder builder = androidx.datastore.preferences.protobuf.c_2.t("Header(displayName=", this.displayName, ", mobile=", this.mobile, ", planTitle=");
        builder.append(this.planTitle);
        builder.append(", isGuest=");
        builder.append(this.isGuest);
        builder.append(")");
        return builder.toString();
    }
}
