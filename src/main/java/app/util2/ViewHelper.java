package app.util2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View helpers of the hand-written view bindings.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** The view with this id inside root (root itself excluded), or null. */
    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Runs one SQL statement on the connection (androidx.sqlite's execSQL). */
    public static void runStatement(androidx.sqlite.SQLiteConnection db, String sql) {
        androidx.sqlite.SQLite.execSQL(db, sql);
    }

    /** value kept within 0..max. */
    public static float clamp(float value, float max) {
        return Math.min(Math.max(value, 0.0f), max);
    }
}
