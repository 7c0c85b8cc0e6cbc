package app.quavovio;

import androidx.datastore.preferences.protobuf.c_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * What happened when a thanks message was sent for one call.
 */
public final class MiteTroSendLogEntity {

    /** Row id. */
    public final long entryId;

    /** When this log entry was created (Unix timestamp in milliseconds). */
    public final long createdAtMillis;

    /** Phone number of the call. */
    public final String phone;

    /** Call direction code. */
    public final int direction;

    /** Whether the message was sent immediately. */
    public final boolean instant;

    /** When the message was scheduled to be sent (Unix timestamp in milliseconds); may be null. */
    public final Long scheduleAtMillis;

    /** The template code that was used. */
    public final String patternCode;

    /** true if the message was sent successfully, false if it failed. */
    public final boolean success;

    /** The reply or error text. */
    public final String message;

    /** The same row; Kotlin's named-argument form (MiteTroSendLogEntityNames.kt) builds it through here. */
    public static MiteTroSendLogEntity of(long entryId, long createdAtMillis, String phone, int direction, boolean instant, Long scheduleAtMillis, String patternCode, boolean success, String message) {
        return new MiteTroSendLogEntity(entryId, createdAtMillis, phone, direction, instant, scheduleAtMillis, patternCode, success, message);
    }

    /**
     * Stores every argument as given, with no null or range checks.
     */
    public MiteTroSendLogEntity(long entryId, long createdAtMillis, String phone, int direction, boolean instant, Long scheduleAtMillis, String patternCode, boolean success, String message) {
        this.entryId = entryId;
        this.createdAtMillis = createdAtMillis;
        this.phone = phone;
        this.direction = direction;
        this.instant = instant;
        this.scheduleAtMillis = scheduleAtMillis;
        this.patternCode = patternCode;
        this.success = success;
        this.message = message;
    }

    /**
     * Compares all nine fields, entryId included, so two rows with the same content but different
     * ids are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MiteTroSendLogEntity)) {
            return false;
        }
        MiteTroSendLogEntity other = (MiteTroSendLogEntity) obj;
        if (this.entryId != other.entryId) {
            return false;
        }
        if (this.createdAtMillis != other.createdAtMillis) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, other.phone)) {
            return false;
        }
        if (this.direction != other.direction) {
            return false;
        }
        if (this.instant != other.instant) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheduleAtMillis, other.scheduleAtMillis)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.patternCode, other.patternCode)) {
            return false;
        }
        if (this.success != other.success) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in declaration order with multiplier 31, matching equals. A null
        // scheduleAtMillis counts as 0, but message is hashed directly and must be non-null.
        int hashCode = Long.hashCode(this.entryId) * 31;
        int mixHashLong = MiteTroUtils.mixHashLong(this.createdAtMillis, hashCode, 31);
        int f = c_2.f(this.phone, mixHashLong, 31);
        int a = MiteTroUtils.mixHashBoolean(c_2.y(this.direction, f, 31), 31, this.instant);
        Long mixHashList = this.scheduleAtMillis;
        int mixHashList2 = (a + (mixHashList == null ? 0 : mixHashList.hashCode())) * 31;
        int a2 = MiteTroUtils.mixHashBoolean(c_2.f(this.patternCode, mixHashList2, 31), 31, this.success);
        // The hash of message is added last, with no further multiply.
        return this.message.hashCode() + a2;
    }

    @Override
    public String toString() {
        // entryId is printed under the label "id".
        return "MiteTroSendLogEntity(id=" + this.entryId + ", createdAtMillis=" + this.createdAtMillis + ", phone=" + this.phone + ", direction=" + this.direction + ", instant=" + this.instant + ", scheduleAtMillis=" + this.scheduleAtMillis + ", patternCode=" + this.patternCode + ", success=" + this.success + ", message=" + this.message + ")";
    }
}
