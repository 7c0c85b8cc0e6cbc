/*
 * Value object for a call awaiting handling, with equals, hashCode and toString built over all
 * four fields.
 */
package app.mitetro;

import mitetro.model.CallDirection;
import kotlin.jvm.internal.Intrinsics;

public final class PendingCall {
   public final String phoneRaw;
   public final CallDirection direction;
   public final Integer simSlotIndex;
   public final String contactName;

   public PendingCall(String phoneRaw, CallDirection direction, Integer simSlotIndex, String contactName) {
      this.phoneRaw = phoneRaw;
      this.direction = direction;
      this.simSlotIndex = simSlotIndex;
      this.contactName = contactName;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PendingCall)) {
         return false;
      } else {
         PendingCall that = (PendingCall)other;
         // Two calls are equal only when number, direction, SIM slot and contact name all match,
         // and a null matches only another null.
         if (!Intrinsics.areEqual(this.phoneRaw, that.phoneRaw)) {
            return false;
         } else if (this.direction != that.direction) {
            return false;
         } else if (!Intrinsics.areEqual(this.simSlotIndex, that.simSlotIndex)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.contactName, that.contactName);
         }
      }
   }

   @Override
   public final int hashCode() {
      // phoneRaw and direction are used without null checks, so both must be non-null; the two
      // optional fields hash to 0 when null.
      int result = this.phoneRaw.hashCode();
      result = result * 31 + this.direction.hashCode();
      result = result * 31 + (this.simSlotIndex == null ? 0 : this.simSlotIndex.hashCode());
      result = result * 31 + (this.contactName == null ? 0 : this.contactName.hashCode());
      return result;
   }

   @Override
   public final String toString() {
      String phone = this.phoneRaw;
      return "PendingCall(phoneRaw=" + phone + ", direction=" + this.direction + ", simSlotIndex=" + this.simSlotIndex + ", contactName=" + this.contactName + ")";
   }
}
