/*
 * Value record for one group member: a member id, its group id, a display name and a mobile
 * number, with equality and hashing taken field by field.
 */
package sms.group;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SmsGroupMember {
    public final long groupId;
    public final long id;
    public final String mobile;
    public final String name;

    public SmsGroupMember(long id, long groupId, String name, String mobile) {
        // Both strings are null-checked through getClass(), so a member never holds a null name or
        // mobile; hashCode depends on this when it calls mobile.hashCode().
        name.getClass();
        mobile.getClass();
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.mobile = mobile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmsGroupMember)) {
            return false;
        }
        SmsGroupMember smsGroupMember = (SmsGroupMember) obj;
        // All four fields must match, so the same number in two different groups gives two
        // distinct members.
        return this.id == smsGroupMember.id && this.groupId == smsGroupMember.groupId && Intrinsics.areEqual(this.name, smsGroupMember.name) && Intrinsics.areEqual(this.mobile, smsGroupMember.mobile);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The hash follows the same field order as equals, multiplying the running value by 31
        // before each field is mixed in; mobile's String hash is added last.
        int idHash = Long.hashCode(id) * 31;
        long groupId = this.groupId;
        int groupIdHash = HashUtils.mixHashLong(groupId, idHash, 31);
        String name = this.name;
        int nameHash = androidx.datastore.preferences.protobuf.c_2.f(name, groupIdHash, 31);
        return this.mobile.hashCode() + nameHash;
    }

    @Override
    public final String toString() {
        return "SmsGroupMember(id=" + this.id + ", groupId=" + this.groupId + ", name=" + this.name + ", mobile=" + this.mobile + ")";
    }
}
