/*
 * Click listener for bottom-sheet actions: on click it dismisses the dialog and then runs the
 * stored action, cast to ProfileActionsCallback.
 */
package app.profile;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function0;

public final class DialogActionClickListener implements View.OnClickListener {
    // Selects which click handler this listener represents.
    public final int variant;
    public final Function0 action;
    public final BottomSheetDialog dialog;

    public DialogActionClickListener(BottomSheetDialog bottomSheetDialog, Function0 function0, int i) {
        this.variant = i;
        this.dialog = bottomSheetDialog;
        this.action = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every variant takes the same path: the dismiss is requested before the callback runs, so
        // the action starts with the sheet already being closed.
        switch (this.variant) {
            case 0:
                // The cast requires action to be a ProfileActionsCallback; any other Function0
                // makes the click throw ClassCastException.
                ProfileActionsCallback function0 = (ProfileActionsCallback) this.action;
                this.dialog.dismiss();
                function0.invoke();
                break;
            default:
                ProfileActionsCallback function02 = (ProfileActionsCallback) this.action;
                this.dialog.dismiss();
                function02.invoke();
                break;
        }
    }
}
