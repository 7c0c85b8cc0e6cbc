/*
 * Adapts the older PhoneStateListener callback to the dispatcher, passing both the state code and
 * the reported number unchanged.
 */
package app.mitetro;

import android.telephony.PhoneStateListener;

public final class LegacyCallStateListener extends PhoneStateListener {
    public final CallStateDispatcher monitor;

    public LegacyCallStateListener(CallStateDispatcher monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        monitor.onCallState(state, phoneNumber);
    }
}
