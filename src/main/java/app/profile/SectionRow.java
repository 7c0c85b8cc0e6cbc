/*
 * List row for one menu section, holding the group key, title string, rows and placement, with an
 * id derived from the group.
 */
package app.profile;

import app.quavovio.MiteTroUtils;

import java.util.List;

public final class SectionRow extends ProfileRow {
    public final SectionPosition placement;
    public final List rows;
    public final long stableId;
    public final int titleRes;
    public final ProfileGroup key;

    public SectionRow(ProfileGroup profileGroup, int i, List list, SectionPosition sectionPosition) {
        this.key = profileGroup;
        this.titleRes = i;
        this.rows = list;
        this.placement = sectionPosition;
        // The id is 100 plus the group's ordinal: DATA gives 100 and ABOUT gives 103, apart from
        // the header's 1 and the logout row's 999.
        this.stableId = ((long) profileGroup.ordinal()) + 100;
    }

    @Override // app.profile.ProfileRow
    public final long rowId() {
        return this.stableId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionRow)) {
            return false;
        }
        SectionRow sectionRow = (SectionRow) obj;
        // stableId is not compared because it follows from key. rows is compared with List.equals,
        // element by element.
        return this.key == sectionRow.key && this.titleRes == sectionRow.titleRes && this.rows.equals(sectionRow.rows) && this.placement == sectionRow.placement;
    }

    /**
     * Combines placement, rows, titleRes and key, the same fields that equals uses.
     */
    public final int hashCode() {
        return this.placement.hashCode() + MiteTroUtils.mixHashList(this.rows, androidx.datastore.preferences.protobuf.c_2.y(this.titleRes, this.key.hashCode() * 31, 31), 31);
    }

    /**
     * Labelled SectionBlock in the output.
     */
    public final String toString() {
        return "SectionBlock(key=" + this.key + ", titleRes=" + this.titleRes + ", rows=" + this.rows + ", placement=" + this.placement + ")";
    }
}
