/*
 * Header UI state with the same four fields as HeaderRow but no row id, compared by value.
 */
package app.profile;

public final class ProfileHeaderUi {
    public final String displayName;
    public final boolean isGuest;
    public final String mobile;
    public final String planTitle;

    public ProfileHeaderUi(String displayName, String mobile, String planTitle, boolean isGuest) {
        this.displayName = displayName;
        this.mobile = mobile;
        this.planTitle = planTitle;
        this.isGuest = isGuest;
    }

    /**
     * All three strings must be non-null, because equals is called on them directly. Only another
     * ProfileHeaderUi can match, never a HeaderRow with the same values.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileHeaderUi)) {
            return false;
        }
        ProfileHeaderUi profileHeaderUi = (ProfileHeaderUi) obj;
        return this.displayName.equals(profileHeaderUi.displayName) && this.mobile.equals(profileHeaderUi.mobile) && this.planTitle.equals(profileHeaderUi.planTitle) && this.isGuest == profileHeaderUi.isGuest;
    }

    /**
     * Built from exactly the fields that equals compares, so equal instances have equal hashes.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.isGuest) + androidx.datastore.preferences.protobuf.c_2.f(this.planTitle, androidx.datastore.preferences.protobuf.c_2.f(this.mobile, this.displayName.hashCode() * 31, 31), 31);
    }

    /**
     * The output is labelled ProfileHeaderUi and ends with planTitle and isGuest.
     */
    public final String toString() {
        StringBuilder builder = androidx.datastore.preferences.protobuf.c_2.t("ProfileHeaderUi(displayName=", this.displayName, ", mobile=", this.mobile, ", planTitle=");
        builder.append(this.planTitle);
        builder.append(", isGuest=");
        builder.append(this.isGuest);
        builder.append(")");
        return builder.toString();
    }
}
