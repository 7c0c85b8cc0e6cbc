/*
 * Gives Java screens a static way to open the remove-member confirm sheet; the class holds no
 * state and cannot be instantiated.
 */
package dialogs;

import androidx.fragment.app.Fragment;

import app.session.AppHelpersKt;
import kotlin.jvm.functions.Function0;

/** The remove-member confirm sheet (AppHelpersKt.showRemoveNumberSheet) under the name the manage-group screen calls. */
public final class GroupDialogs {
    private GroupDialogs() {
    }

    public static void showRemoveNumberSheet(Fragment fragment, Function0 removeConfirmAction) {
        // The confirm action is passed on unchanged; AppHelpersKt decides whether and when it
        // runs.
        AppHelpersKt.showRemoveNumberSheet(fragment, removeConfirmAction);
    }
}
