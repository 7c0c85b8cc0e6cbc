/*
 * Immutable value type for one member of an SMS group: its own id, the owning group's id, a name
 * and a mobile number. Equality, hashing and toString cover all four fields. A static helper
 * copies a member under a different group id.
 */
package app.sms.data;

import androidx.datastore.preferences.protobuf.HashSupport;

import app.quavovio.MiteTroUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SmsGroupMemberEntity {
    public final long id;
    public final long groupId;
    public final String name;
    public final String mobile;

    public SmsGroupMemberEntity(long id, long groupId, String name, String mobile) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.mobile = mobile;
    }

    /**
     * Builds a new entity that keeps id, name and mobile and takes the given groupId; the entity
     * passed in is left unchanged.
     */
    public static SmsGroupMemberEntity withGroupId(SmsGroupMemberEntity entity, long groupId) {
        long id = entity.id;
        String name = entity.name;
        String mobile = entity.mobile;
        return new SmsGroupMemberEntity(id, groupId, name, mobile);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SmsGroupMemberEntity)) {
            return false;
        } else {
            SmsGroupMemberEntity other = (SmsGroupMemberEntity) obj;
            if (this.id != other.id) {
                return false;
            } else if (this.groupId != other.groupId) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mobile, other.mobile)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        int result = Long.hashCode(id) * 31;
        result = MiteTroUtils.mixHashLong(this.groupId, result, 31);
        result = HashSupport.mixStringHash(this.name, result, 31);
        // The hash of mobile is added last, after id, groupId and name, in the same order that
        // equals compares the fields.
        return this.mobile.hashCode() + result;
    }

    public final String toString() {
        return "SmsGroupMemberEntity(id=" + this.id + ", groupId=" + this.groupId + ", name=" + this.name + ", mobile=" + this.mobile + ")";
    }

    /**
     * Sets id to 0 and delegates to the full constructor.
     */
    public SmsGroupMemberEntity(long groupId, String name, String mobile) {
        this(0L, groupId, name, mobile);
    }
}
