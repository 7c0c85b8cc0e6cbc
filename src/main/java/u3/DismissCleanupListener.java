/*
 * Undoes dialog-scoped wiring when a dialog is dismissed, and kind chooses the action. Kind 0
 * removes an SmsTextWatcher from a toolbar binding's edit text. Any other kind clears a
 * ProfileFragment's restore sheet and its binding.
 */
package u3;

import android.content.DialogInterface;

import app.ui.ToolbarBinding;

import com.taldetor.sms.ui.profile.ProfileFragment;
import com.google.android.material.textfield.TextInputEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissCleanupListener implements DialogInterface.OnDismissListener {
    /**
     * The casts of target and listener depend on kind, so a mismatched pair fails with a
     * ClassCastException when the dialog is dismissed.
     */
    public final int kind;
    public final Object target;
    public final Object listener;

    public DismissCleanupListener(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ToolbarBinding toolbarBinding = (ToolbarBinding) this.target;
                SmsTextWatcher smsTextWatcher = (SmsTextWatcher) this.listener;
                ((TextInputEditText) toolbarBinding.editText).removeTextChangedListener(smsTextWatcher);
                break;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.listener;
                // Clears the references only when the dismissed sheet is still the one the
                // fragment holds, so dismissing an older sheet does not wipe a newer sheet's
                // references.
                if (profileFragment.restoreSheet == bottomSheetDialog) {
                    profileFragment.restoreSheet = null;
                    profileFragment.restoreSheetBinding = null;
                    break;
                }
                break;
        }
    }
}
