package app.sms.ui;

import android.os.SystemClock;
import android.widget.Toast;

import back.ForceUpdateCallback;

import base.BaseActivity;

import com.taldetor.sms.R;

import sheet.SheetDialog;

public final class DoubleBackExitCallback extends ForceUpdateCallback {
    public final BaseActivity activity;
    public final SheetDialog dialog;
    /**
     * Starts at 0, so the first press normally only shows the hint.
     */
    public long lastBackPressTime;

    public DoubleBackExitCallback(SheetDialog sheetDialog, BaseActivity baseActivity) {
        super(true);
        this.dialog = sheetDialog;
        this.activity = baseActivity;
    }

    // Leaves the app only when back is pressed twice within two seconds
    @Override // back.ForceUpdateCallback
    public final void handleOnBackPressed() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long j = elapsedRealtime - this.lastBackPressTime;
        BaseActivity hostActivity = this.activity;
        // The callback is disabled and removed so later presses are not caught here while the app
        // finishes. The dialog is dismissed before finishAffinity.
        if (j <= 2000) {
            setEnabled(false);
            remove();
            this.dialog.dismiss();
            hostActivity.finishAffinity();
            return;
        }
        this.lastBackPressTime = elapsedRealtime;
        Toast.makeText(hostActivity, R.string.exit_press_back_again, 0).show();
    }
}
