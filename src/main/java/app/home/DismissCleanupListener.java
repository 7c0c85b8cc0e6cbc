/*
 * Tears down a bottom sheet's background work when the sheet is dismissed. It cancels the
 * coroutine job held in a shared ObjectRef and detaches the amount watcher from its input field;
 * both kind branches do the same two steps.
 */
package app.home;

import android.content.DialogInterface;
import android.widget.EditText;

import app.sms.ui.AmountTextWatcher;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class DismissCleanupListener implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * Read only at dismiss time, so it sees whatever job was stored after construction. A null
     * element means there is no job to cancel.
     */
    public final ObjectRef jobHolder;
    public final AmountTextWatcher amountWatcher;

    public DismissCleanupListener(ObjectRef jobHolder, AmountTextWatcher amountWatcher, int kind) {
        this.kind = kind;
        this.jobHolder = jobHolder;
        this.amountWatcher = amountWatcher;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                Job job = (Job) jobHolder.element;
                if (job != null) {
                    job.cancel(null);
                }
                AmountTextWatcher watcher = this.amountWatcher;
                EditText input = watcher.editText;
                // Without this, the watcher stays registered on the EditText and keeps reacting to
                // text changes after the sheet is gone.
                input.removeTextChangedListener(watcher);
                break;
            default:
                Job coroutineJob = (Job) jobHolder.element;
                if (coroutineJob != null) {
                    coroutineJob.cancel(null);
                }
                AmountTextWatcher amountTextWatcher = this.amountWatcher;
                EditText input2 = amountTextWatcher.editText;
                input2.removeTextChangedListener(amountTextWatcher);
                break;
        }
    }
}
