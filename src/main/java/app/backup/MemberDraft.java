/*
 * Immutable name-and-mobile pair for a member entered before it is saved. Equality and hash use
 * only name and mobile, which also covers phone because it is set to the same value.
 */
package app.backup;

public final class MemberDraft {
    public final String mobile;
    public final String name;
    /** The mobile under the name the remove action reads. */
    public final String phone;

    public MemberDraft(String str, String str2) {
        this.name = str;
        this.mobile = str2;
        this.phone = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MemberDraft) {
                MemberDraft memberDraft = (MemberDraft) obj;
                if (this.name.equals(memberDraft.name) && this.mobile.equals(memberDraft.mobile)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // E.g. name "a" and mobile "b" give 98 + 97*31 = 3105. Both fields are included, so the
        // hash agrees with equals.
        return this.mobile.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MemberDraft(name=" + this.name + ", mobile=" + this.mobile + ")";
    }
}
