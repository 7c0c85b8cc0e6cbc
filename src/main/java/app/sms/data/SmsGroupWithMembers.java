/*
 * Pairs one SMS group with its member list, as a value whose equality and hash combine the group
 * with the list.
 */
package app.sms.data;

import java.util.List;

public final class SmsGroupWithMembers {
    public final SmsGroupEntity group;
    public final List<SmsGroupMemberEntity> members;

    public SmsGroupWithMembers(SmsGroupEntity group, List<SmsGroupMemberEntity> members) {
        this.group = group;
        this.members = members;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof SmsGroupWithMembers) {
            SmsGroupWithMembers other = (SmsGroupWithMembers) obj;
            // Both group and members are dereferenced here, so neither may be null. List equality
            // compares the members element by element, in order.
            return this.group.equals(other.group) && this.members.equals(other.members);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        return this.members.hashCode() + (this.group.hashCode() * 31);
    }

    public final String toString() {
        return "SmsGroupWithMembers(group=" + this.group + ", members=" + this.members + ")";
    }
}
