/*
 * Dialog dismiss listener whose onDismiss ignores the event, so dismissing triggers no action.
 */
package app.sms.ui;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
