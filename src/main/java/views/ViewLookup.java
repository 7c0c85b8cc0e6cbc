/*
 * Finds a view by id among a root view's children, typed to what the caller expects.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view lookup the profile adapter binds its rows with (ViewBindings.findChildViewById). */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        // Gives null when no child has the id, and a wrong T fails at the caller.
        return ViewBindings.findChildViewById(rootView, id);
    }
}
