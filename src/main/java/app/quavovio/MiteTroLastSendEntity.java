/*
 * Holds the latest send time for one phone number as an immutable value whose equality and hash
 * use both fields.
 */
package app.quavovio;

import kotlin.jvm.internal.Intrinsics;

public final class MiteTroLastSendEntity {
    public final String phone;
    public final long lastSentAtMillis;

    public MiteTroLastSendEntity(String phone, long lastSentAtMillis) {
        // phone must be non-null, and a null argument throws before any field is set.
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
        this.lastSentAtMillis = lastSentAtMillis;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MiteTroLastSendEntity)) {
            return false;
        }
        MiteTroLastSendEntity miteTroLastSendEntity = (MiteTroLastSendEntity) other;
        return Intrinsics.areEqual(this.phone, miteTroLastSendEntity.phone) && this.lastSentAtMillis == miteTroLastSendEntity.lastSentAtMillis;
    }

    public final int hashCode() {
        int phoneHash = this.phone.hashCode();
        // The hash is 31 * phone hash + hash of the time, so two equal entities always hash alike,
        // as equals requires.
        return Long.hashCode(this.lastSentAtMillis) + (phoneHash * 31);
    }

    public final String toString() {
        return "MiteTroLastSendEntity(phone=" + this.phone + ", lastSentAtMillis=" + this.lastSentAtMillis + ")";
    }
}
