/*
 * Adapts the newer TelephonyCallback call-state interface to the dispatcher; that callback gives
 * no number, so null is passed.
 */
package app.mitetro;

import android.telephony.TelephonyCallback;

public final class ModernCallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    public final CallStateDispatcher monitor;

    public ModernCallStateListener(CallStateDispatcher monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onCallStateChanged(int state) {
        monitor.onCallState(state, null);
    }
}
