/*
 * Starts enabled through super(true) and hands every back press to the one DoubleBackExitCallback
 * built in the constructor, so that single instance sees each press. StartupNavListener switches
 * it on and off.
 */
package startup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.sms.ui.DoubleBackExitCallback;

/**
 * MainActivity's back callback, enabled only while home is shown (StartupNavListener): back
 * pressed twice within two seconds leaves the app (DoubleBackExitCallback, without a sheet).
 */
public final class StartupBackCallback extends OnBackPressedCallback {
    public final DoubleBackExitCallback exit;

    public StartupBackCallback(AppCompatActivity activity) {
        super(true);
        this.exit = new DoubleBackExitCallback(null, activity);
    }

    @Override
    public final void handleOnBackPressed() {
        exit.handleOnBackPressed();
    }
}
