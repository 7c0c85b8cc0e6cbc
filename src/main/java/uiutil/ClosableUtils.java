/*
 * Closes the soft keyboard for a fragment by asking the input method service to hide it from the
 * window of the fragment's root view.
 */
package uiutil;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Keyboard helper of the sign-in screens: hides the soft keyboard of a fragment's window.
 */
public final class ClosableUtils {
    private ClosableUtils() {
    }

    /** Hides the soft keyboard from the fragment's view; does nothing once the view is gone. */
    public static void hideKeyboard(Fragment fragment) {
        View view = fragment.getView();
        Context context = fragment.getContext();
        // Either can be null before the view exists, or after the view is destroyed or the
        // fragment is detached, and the call is then skipped.
        if (view == null || context == null) {
            return;
        }
        // The service lookup can return null, which is checked next.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flags 0 hides the keyboard however it was opened.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
