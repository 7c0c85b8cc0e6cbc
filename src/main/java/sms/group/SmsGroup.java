/*
 * Value record for a group: an id, a title, a member list and two millisecond timestamps, all in
 * final fields. Equality, hashing and the readable string are all derived from those same five
 * fields.
 */
package sms.group;

import hashing.HashUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SmsGroup {
    public final long createdAtMillis;
    public final long id;
    public final ArrayList members;
    public final String title;
    public final long updatedAtMillis;

    public SmsGroup(long id, String title, ArrayList members, long createdAtMillis, long updatedAtMillis) {
        // Calling getClass() on a null title throws NullPointerException, so construction fails at
        // once; the members list gets no such check and its reference is stored as passed.
        title.getClass();
        this.id = id;
        this.title = title;
        this.members = members;
        this.createdAtMillis = createdAtMillis;
        this.updatedAtMillis = updatedAtMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            return true;
        }
        if (obj instanceof SmsGroup) {
            SmsGroup smsGroup = (SmsGroup) obj;
            // Groups are equal only when all five fields match; members compare with
            // ArrayList.equals, which goes element by element and depends on order, so the same
            // members in a different order make the groups unequal.
            if (this.id == smsGroup.id && Intrinsics.areEqual(this.title, smsGroup.title) && this.members.equals(smsGroup.members) && this.createdAtMillis == smsGroup.createdAtMillis && this.updatedAtMillis == smsGroup.updatedAtMillis) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    @Override
    public final int hashCode() {
        // Folds the fields into a running value in the same order equals checks them, scaling by
        // 31 between steps, so groups that are equal under equals hash to the same value.
        long id = this.id;
        int idHash = Long.hashCode(id) * 31;
        String title = this.title;
        int titleHash = androidx.datastore.preferences.protobuf.c_2.f(title, idHash, 31);
        int membersHash = (this.members.hashCode() + titleHash) * 31;
        int createdHash = HashUtils.mixHashLong(this.createdAtMillis, membersHash, 31);
        // updatedAtMillis is added last, with no further multiply, closing the 31-based chain.
        return Long.hashCode(this.updatedAtMillis) + createdHash;
    }

    @Override
    public final String toString() {
        return "SmsGroup(id=" + this.id + ", title=" + this.title + ", members=" + this.members + ", createdAtMillis=" + this.createdAtMillis + ", updatedAtMillis=" + this.updatedAtMillis + ")";
    }
}
