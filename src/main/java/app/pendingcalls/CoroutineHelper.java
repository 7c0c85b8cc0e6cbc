/*
 * Holds no state; the constructor that takes a marker only forwards to the private one.
 */
package app.pendingcalls;

import s7.DefaultConstructorMarker;

public final class CoroutineHelper {

   public CoroutineHelper(DefaultConstructorMarker marker) {
      this();
   }

   private CoroutineHelper() {
   }

}
