/*
 * Changes only a Snackbar's view, meaning its root's layout direction and its message's line
 * limit; the private constructor blocks instances.
 */
package app.snackbar;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * Common look of the app's snackbars: the message may wrap over several lines and follows the
 * locale's layout direction.
 */
public final class SnackbarStyler {
    private SnackbarStyler() {
    }

    public static void style(Snackbar snackbar) {
        View view = snackbar.getView();
        view.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        TextView text = view.findViewById(com.google.android.material.R.id.snackbar_text);
        // Skipped when Material's text view is not found; the direction change above still
        // applies.
        if (text != null) {
            text.setMaxLines(5);
        }
    }
}
