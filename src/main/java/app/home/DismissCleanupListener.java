package app.home;

import android.content.DialogInterface;
import android.widget.EditText;

import app.sms.ui.AmountTextWatcher;

import coroutines.CoroutineJob;

import objects.ArrayListHolder;

public final class DismissCleanupListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final ArrayListHolder jobHolder;
    public final AmountTextWatcher amountWatcher;

    public DismissCleanupListener(ArrayListHolder jobHolder, AmountTextWatcher amountWatcher, int kind) {
        this.kind = kind;
        this.jobHolder = jobHolder;
        this.amountWatcher = amountWatcher;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                CoroutineJob job = (CoroutineJob) jobHolder.job;
                if (job != null) {
                    job.cancel(null);
                }
                AmountTextWatcher watcher = this.amountWatcher;
                EditText input = watcher.editText;
                input.removeTextChangedListener(watcher);
                break;
            default:
                CoroutineJob coroutineJob = (CoroutineJob) jobHolder.job;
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
