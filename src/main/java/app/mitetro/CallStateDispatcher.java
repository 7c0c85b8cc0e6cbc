/*
 * Turns one line's stream of telephony states into a single call record. Ringing and off-hook
 * states set flags and remember the last non-blank number. The idle state works out the call's
 * direction from those flags and launches a background job on the monitor service's scope. It then
 * clears the flags for the next call. The legacy and modern listener wrappers both feed
 * onCallState.
 */
package app.mitetro;

import mitetro.model.CallDirection;
import com.taldetor.sms.ui.mitetro.MiteTroMonitorService;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import text.StringUtils;

/**
 * Follows one line's call states and hands each ended call to the monitor service. service is the
 * service and context the line's SIM slot (null for the default line).
 */
public final class CallStateDispatcher {
    public final Object context;
    public final Object service;
    /**
     * Last non-blank number seen while ringing or off-hook; a later blank or null number does not
     * overwrite it.
     */
    public Object pendingNumber;
    public boolean incomingSeen;
    public boolean outgoing;

    public CallStateDispatcher(MiteTroMonitorService service, Integer context, String number) {
        this.service = service;
        this.context = context;
    }

    // state: 0 idle, 1 ringing, 2 off-hook
    public void onCallState(int state, String phoneNumber) {
        switch (state) {
            case 1: {
                incomingSeen = true;
                if (phoneNumber != null && !StringUtils.isBlank(phoneNumber)) {
                    pendingNumber = phoneNumber;
                }
                break;
            }
            case 2: {
                outgoing = true;
                if (phoneNumber != null && !StringUtils.isBlank(phoneNumber)) {
                    pendingNumber = phoneNumber;
                }
                break;
            }
            case 0: {
                String pending = (String) pendingNumber;
                // The remembered number wins, and the idle state's own number is used only when
                // none was captured; that number may itself be null.
                String number = pending != null ? pending : phoneNumber;
                MiteTroMonitorService monitorService = (MiteTroMonitorService) service;
                boolean incoming = incomingSeen;
                boolean wasOutgoing = outgoing;
                CallDirection direction = null;
                // Ringing then off-hook means an answered call, ringing alone a missed one, and
                // off-hook alone an outgoing one; idle with neither flag set launches nothing.
                if (incoming && wasOutgoing) {
                    direction = CallDirection.INCOMING;
                } else if (incoming && !wasOutgoing) {
                    direction = CallDirection.MISSED;
                } else if (!incoming && wasOutgoing) {
                    direction = CallDirection.OUTGOING;
                }
                if (direction != null) {
                    CoroutineLauncher.launch(monitorService.scope, Dispatchers.getIO(), new androidx.lifecycle.h0_2(monitorService, number, direction, this, null, 4), 2);
                }
                // The reset runs on every idle, even when no direction was found, so a stale flag
                // cannot carry into the next call.
                incomingSeen = false;
                outgoing = false;
                pendingNumber = null;
                break;
            }
        }
    }

}
