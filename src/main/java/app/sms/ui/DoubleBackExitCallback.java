package app.sms.ui;

import android.os.SystemClock;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import androidx.appcompat.app.AppCompatActivity;

import com.taldetor.sms.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DoubleBackExitCallback extends OnBackPressedCallback {
    public final AppCompatActivity activity;
    public final BottomSheetDialog dialog;
    /**
     * Starts at 0, so the first press normally only shows the hint.
     */
    public long lastBackPressTime;

    public DoubleBackExitCallback(BottomSheetDialog sheetDialog, AppCompatActivity baseActivity) {
        super(true);
        this.dialog = sheetDialog;
        this.activity = baseActivity;
    }

    // Leaves the app only when back is pressed twice within two seconds
    @Override // back.ForceUpdateCallback
    public final void handleOnBackPressed() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long j = elapsedRealtime - this.lastBackPressTime;
        AppCompatActivity hostActivity = this.activity;
        // The callback is disabled and removed so later presses are not caught here while the app
        // finishes. The dialog is dismissed before finishAffinity.
        if (j <= 2000) {
            setEnabled(false);
            remove();
            if (this.dialog != null) this.dialog.dismiss(); // null: the home screen's callback (no sheet)
            hostActivity.finishAffinity();
            return;
        }
        this.lastBackPressTime = elapsedRealtime;
        Toast.makeText(hostActivity, R.string.exit_press_back_again, Toast.LENGTH_SHORT).show();
    }

    /** The exit sheet was dismissed: back presses are no longer caught here (remove()). */
    public final void dismissDialog() {
        remove();
    }
}
