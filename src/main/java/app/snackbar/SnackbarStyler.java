package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * The app's look for a snackbar: its text runs right to left like the rest of the Persian screens.
 */
public final class SnackbarStyler {
    private SnackbarStyler() {
    }

    public static void style(Snackbar snackbar) {
        snackbar.getView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
}
