/*
 * Value type pairing a title resource with a link string. Equality and hashing cover both, and url
 * must be non-null.
 */
package app.profile;

/**
 * Social link row (title + url).
 */
public final class ProfileSocialLinkRow {

    public final int titleRes;

    public final String url;

    public ProfileSocialLinkRow(int titleRes, String url) {

        this.titleRes = titleRes;

        this.url = url;
    }


    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ProfileSocialLinkRow)) {
            return false;
        }

        ProfileSocialLinkRow other =
                (ProfileSocialLinkRow) obj;

        return titleRes == other.titleRes && url.equals(other.url);
    }

    @Override
    public final int hashCode() {

        // For example, titleRes 5 and a url hash of h give 5 * 31 + h, since Integer.hashCode
        // returns the int itself.
        int value =
                Integer.hashCode(titleRes) * 31;

        return url.hashCode() + value;
    }

    @Override
    public final String toString() {

        return "ProfileSocialLinkRow(titleRes=" + titleRes + ", url=" + url + ")";
    }

}
