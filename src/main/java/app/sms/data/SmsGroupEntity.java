/*
 * Immutable value type for one SMS group row: an id, a title, and creation and update times in
 * milliseconds. Equality, hashing and the text form are all built from these four fields.
 */
package app.sms.data;

import androidx.datastore.preferences.protobuf.HashSupport;

import app.quavovio.MiteTroUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SmsGroupEntity {
    public final long id;
    public final String title;
    public final long createdAtMillis;
    public final long updatedAtMillis;

    /**
     * The constructor takes the two timestamps before the title, which differs from the field
     * order, so callers must pass id, created, updated, then title.
     */
    public SmsGroupEntity(long id, long createdAtMillis, long updatedAtMillis, String title) {
        this.id = id;
        this.title = title;
        this.createdAtMillis = createdAtMillis;
        this.updatedAtMillis = updatedAtMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SmsGroupEntity)) {
            return false;
        } else {
            SmsGroupEntity other = (SmsGroupEntity) obj;
            if (this.id != other.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (this.createdAtMillis != other.createdAtMillis) {
                return false;
            } else {
                return this.updatedAtMillis == other.updatedAtMillis;
            }
        }
    }

    public final int hashCode() {
        // Fields are mixed in the same order that equals compares them, and each helper takes the
        // running result and 31, so entities that compare equal hash alike.
        int result = Long.hashCode(id) * 31;
        result = HashSupport.mixStringHash(this.title, result, 31);
        result = MiteTroUtils.mixHashLong(createdAtMillis, result, 31);
        return Long.hashCode(updatedAtMillis) + result;
    }

    public final String toString() {
        return "SmsGroupEntity(id=" + this.id + ", title=" + this.title + ", createdAtMillis=" + this.createdAtMillis + ", updatedAtMillis=" + this.updatedAtMillis + ")";
    }
}
