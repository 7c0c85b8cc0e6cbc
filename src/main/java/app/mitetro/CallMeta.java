/*
 * Immutable value holding a call's contact name, SIM slot index and number, with field-wise
 * equality so two records with the same three values compare and hash alike.
 */
package app.mitetro;

import kotlin.jvm.internal.Intrinsics;

public final class CallMeta {
    public final String contactName;
    public final Integer simSlotIndex;
    public final String number;

    public CallMeta(String contactName, Integer simSlotIndex, String number) {
        this.contactName = contactName;
        this.simSlotIndex = simSlotIndex;
        this.number = number;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallMeta)) return false;
        CallMeta meta = (CallMeta) other;
        // contactName and simSlotIndex may be null and are compared null-safely, while number is
        // dereferenced, so it must be non-null on both sides.
        return Intrinsics.areEqual(this.contactName, meta.contactName) &&
                Intrinsics.areEqual(this.simSlotIndex, meta.simSlotIndex) &&
                this.number.equals(meta.number);
    }

    @Override
    public final int hashCode() {
        int result = this.contactName == null ? 0 : this.contactName.hashCode();
        result = result * 31 + (this.simSlotIndex == null ? 0 : this.simSlotIndex.hashCode());
        // For example, a null name and slot 1 give (0*31+1)*31 = 31, and the number's hash is then
        // added.
        return result * 31 + this.number.hashCode();
    }

    @Override
    public final String toString() {
        return "CallMeta("
                + "contactName=" + contactName
                + ", simSlotIndex=" + simSlotIndex
                + ", number=" + number + ")";
    }
}
