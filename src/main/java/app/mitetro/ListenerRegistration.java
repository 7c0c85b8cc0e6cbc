/*
 * Pairs a TelephonyManager with the legacy listener and callback object registered on it, as a
 * value with field-wise equals, hashCode and toString.
 */
package app.mitetro;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerRegistration {
    public final TelephonyManager telephonyManager;
    public final PhoneStateListener listener;
    /**
     * Typed as Object, so any callback kind fits; it and listener may each be null.
     */
    public final Object callback;

    public ListenerRegistration(TelephonyManager telephonyManager, LegacyCallStateListener listener, Object callback) {
        this.telephonyManager = telephonyManager;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ListenerRegistration)) return false;
        ListenerRegistration registration = (ListenerRegistration) other;
        // telephonyManager is dereferenced and must be non-null, while listener and callback
        // compare null-safely, with null equal only to null.
        return this.telephonyManager.equals(registration.telephonyManager) &&
                Intrinsics.areEqual(this.listener, registration.listener) &&
                Intrinsics.areEqual(this.callback, registration.callback);
    }

    @Override
    public final int hashCode() {
        int result = this.telephonyManager.hashCode();
        result = result * 31 + (this.listener == null ? 0 : this.listener.hashCode());
        // A null listener or callback hashes as 0, matching equals, so equal registrations always
        // hash the same.
        return result * 31 + (this.callback == null ? 0 : this.callback.hashCode());
    }

    @Override
    public final String toString() {
        return "ListenerRegistration("
                + "telephonyManager=" + telephonyManager
                + ", listener=" + listener
                + ", callback=" + callback + ")";
    }
}
