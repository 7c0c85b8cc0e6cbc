/*
 * Runs one action when a dialog is dismissed, chosen by tag: 0 calls a PermissionCallback, 1
 * cancels a coroutine job, and any other tag closes a DoubleBackExitCallback dialog.
 */
package app.contacts;

import android.content.DialogInterface;

import app.sms.ui.DoubleBackExitCallback;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Ref;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int tag;
    public final Object target;

    public DismissHandler(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.tag) {
            case 0:
                {
                    ((PermissionCallback) target).call();
                    return;
                }
            case 1:
                {
                    Job job = (Job) ((Ref.ObjectRef) target).element;
                    // The Ref may still hold null if no job was stored before the dismissal, and
                    // in that case cancel is skipped.
                    if (job != null) {
                        job.cancel(null);
                    }
                    return;
                }
            default:
                ((DoubleBackExitCallback) target).dismissDialog();
                return;
        }
    }
}
