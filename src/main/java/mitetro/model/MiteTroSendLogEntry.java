/*
 * Holds one immutable log record built from nine values: an id, a creation time, a phone string, a
 * direction, an instant flag, an optional schedule time, a pattern code, a success flag and an
 * optional message. equals, hashCode and toString all work over those same nine values in the same
 * order, so the class can be compared, used as a hash key and printed as a value. The constructor
 * also copies four of the values into second fields; because each pair is set from one argument,
 * the two always agree.
 */
package mitetro.model;

import kotlin.jvm.internal.Intrinsics;

public final class MiteTroSendLogEntry {
    public final long id;
    public final long createdAtMillis;
    public final String phone;
    public final CallDirection direction;
    public final boolean instant;
    /**
     * One of the two fields that hashCode explicitly allows to be null (with message); it hashes as 0.
     */
    public final Long scheduleAtMillis;
    public final String patternCode;
    public final boolean success;
    public final String message;

    // The same values under the names the log's adapter, diff and retry code read.
    public final long entryId;
    public final long createdAt;
    public final Long scheduleAt;
    public final String error;

    /**
     * No argument is checked here, so a null phone, direction or patternCode is accepted and only
     * fails later, when hashCode dereferences it.
     */
    public MiteTroSendLogEntry(long id, long createdAtMillis, String phone, CallDirection direction, boolean instant, Long scheduleAtMillis, String patternCode, boolean success, String message) {
        this.id = id;
        this.createdAtMillis = createdAtMillis;
        this.phone = phone;
        this.direction = direction;
        this.instant = instant;
        this.scheduleAtMillis = scheduleAtMillis;
        this.patternCode = patternCode;
        this.success = success;
        this.message = message;
        // Each second field receives the very same value as its partner (the same Long and String
        // references), so equals and hashCode have no need to look at them.
        this.entryId = id;
        this.createdAt = createdAtMillis;
        this.scheduleAt = scheduleAtMillis;
        this.error = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MiteTroSendLogEntry)) return false;
        MiteTroSendLogEntry other = (MiteTroSendLogEntry) obj;
        return this.id == other.id &&
                this.createdAtMillis == other.createdAtMillis &&
                Intrinsics.areEqual(this.phone, other.phone) &&
                this.direction == other.direction &&
                this.instant == other.instant &&
                Intrinsics.areEqual(this.scheduleAtMillis, other.scheduleAtMillis) &&
                Intrinsics.areEqual(this.patternCode, other.patternCode) &&
                this.success == other.success &&
                Intrinsics.areEqual(this.message, other.message);
    }

    @Override
    public int hashCode() {
        // hashCode calls phone, direction and patternCode directly, so all three must be
        // non-null before an entry is hashed or put in a hash-based collection. The running
        // multiply-by-31 sum may overflow and wrap, which is harmless for a hash.
        int result = (Long.hashCode(this.id) * 31) + Long.hashCode(this.createdAtMillis);
        result = (result * 31) + this.phone.hashCode();
        result = (result * 31) + this.direction.hashCode();
        // Boolean.hashCode yields 1231 for true and 1237 for false, so instant and success add
        // distinct non-zero amounts at their positions.
        result = (result * 31) + Boolean.hashCode(this.instant);
        result = (result * 31) + (this.scheduleAtMillis == null ? 0 : this.scheduleAtMillis.hashCode());
        result = (result * 31) + this.patternCode.hashCode();
        result = (result * 31) + Boolean.hashCode(this.success);
        result = (result * 31) + (this.message == null ? 0 : this.message.hashCode());
        return result;
    }

    @Override
    public String toString() {
        long id = this.id;
        long created = this.createdAtMillis;
        String phone = this.phone;
        CallDirection direction = this.direction;
        boolean instant = this.instant;
        Long scheduleAt = this.scheduleAtMillis;
        String code = this.patternCode;
        boolean success = this.success;
        String message = this.message;
        StringBuilder sb = new StringBuilder();
        sb.append("MiteTroSendLogEntry(id=");
        sb.append(id);
        sb.append(", createdAtMillis=");
        sb.append(created);
        sb.append(", phone=");
        sb.append(phone);
        sb.append(", direction=");
        sb.append(direction);
        sb.append(", instant=");
        sb.append(instant);
        sb.append(", scheduleAtMillis=");
        sb.append(scheduleAt);
        sb.append(", patternCode=");
        sb.append(code);
        sb.append(", success=");
        sb.append(success);
        sb.append(", message=");
        sb.append(message);
        sb.append(")");
        return sb.toString();
    }
}
