/*
 * Value type grouping a section key, its title resource and its list of rows; equality and hashing
 * cover all three.
 */
package app.profile;

import java.util.List;

/**
 * Section with a title and its rows.
 */
public final class ProfileMenuSection {

    public final ProfileGroup key;

    /** Displayed as the section title. */
    public final int titleRes;

    public final List rows;

    public ProfileMenuSection(ProfileGroup key, int titleRes, List rows) {

        this.key = key;

        this.titleRes = titleRes;

        this.rows = rows;
    }


    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ProfileMenuSection)) {
            return false;
        }

        ProfileMenuSection other =
                (ProfileMenuSection) obj;

        // rows.equals compares the lists element by element under the List contract, so two
        // sections with equal rows in the same order are equal. rows must be non-null.
        return key == other.key
                && titleRes == other.titleRes
                && rows.equals(other.rows);
    }

    @Override
    public final int hashCode() {

        // key must be non-null, or hashing throws.
        int value =
                key.hashCode() * 31;

        value =
                androidx.datastore.preferences.protobuf.c_2.y(titleRes, value, 31);

        return rows.hashCode() + value;
    }

    @Override
    public final String toString() {

        return "ProfileMenuSection(key=" + key + ", titleRes=" + titleRes + ", rows=" + rows + ")";
    }

}
