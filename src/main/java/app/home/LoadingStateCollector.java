/*
 * Reflects a Boolean loading flag onto a bottom-sheet form. While loading, the progress indicator
 * shows, the action button hides, the dialog cannot be dismissed and each input and button is
 * disabled; when not loading, all of that is reversed. Each emitted value resets the same set of
 * views, so the last value received decides the state. Both branches of the kind switch apply the
 * same updates.
 */
package app.home;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.MiteTroMainBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class LoadingStateCollector implements FlowCollector {
    public final int kind;
    /**
     * View binding whose fields emit casts to the Material widget types it updates.
     */
    public final MiteTroMainBinding binding;
    public final BottomSheetDialog dialog;

    public LoadingStateCollector(MiteTroMainBinding miteTroMainBinding, BottomSheetDialog bottomSheetDialog, int i) {
        this.kind = i;
        this.binding = miteTroMainBinding;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch(this.kind) {
            case 0:
                // The value must be a non-null Boolean: any other type fails the cast, and null
                // fails on unboxing with a NullPointerException.
                boolean loading = ((Boolean) obj).booleanValue();
                MiteTroMainBinding miteTroMainBinding = this.binding;
                ((CircularProgressIndicator) miteTroMainBinding.progressIndicator).setVisibility(loading ? View.VISIBLE : View.GONE);
                ((MaterialButton) miteTroMainBinding.actionButton).setVisibility(loading ^ true ? View.VISIBLE : View.GONE);
                // loading ^ true equals !loading, so with loading true the dialog ignores both
                // back-press cancelling and outside taps until a false value arrives.
                BottomSheetDialog bottomSheetDialog = this.dialog;
                bottomSheetDialog.setCancelable(loading ^ true);
                bottomSheetDialog.setCanceledOnTouchOutside(loading ^ true);
                ((TextInputEditText) miteTroMainBinding.inputEdit).setEnabled(loading ^ true);
                ((TextInputLayout) miteTroMainBinding.inputLayout).setEnabled(loading ^ true);
                ((MaterialButton) miteTroMainBinding.saveButton).setEnabled(loading ^ true);
                ((MaterialButton) miteTroMainBinding.retryButton).setEnabled(loading ^ true);
                ((MaterialButton) miteTroMainBinding.closeButton).setEnabled(loading ^ true);
                ((MaterialButton) miteTroMainBinding.cancelButton).setEnabled(loading ^ true);
                ((MaterialButton) miteTroMainBinding.actionButton).setEnabled(loading ^ true);
                // All updates run synchronously on the caller, so emit never suspends and returns
                // Unit directly; since it touches views, it has to run on the Android main thread.
                return Unit.INSTANCE;
            default:
                // Same cast and null rules as the first branch.
                boolean loading2 = ((Boolean) obj).booleanValue();
                MiteTroMainBinding miteTroMainBinding2 = this.binding;
                ((CircularProgressIndicator) miteTroMainBinding2.progressIndicator).setVisibility(loading2 ? View.VISIBLE : View.GONE);
                ((MaterialButton) miteTroMainBinding2.actionButton).setVisibility(loading2 ^ true ? View.VISIBLE : View.GONE);
                BottomSheetDialog bottomSheetDialog2 = this.dialog;
                bottomSheetDialog2.setCancelable(loading2 ^ true);
                bottomSheetDialog2.setCanceledOnTouchOutside(loading2 ^ true);
                ((TextInputEditText) miteTroMainBinding2.inputEdit).setEnabled(loading2 ^ true);
                ((TextInputLayout) miteTroMainBinding2.inputLayout).setEnabled(loading2 ^ true);
                ((MaterialButton) miteTroMainBinding2.saveButton).setEnabled(loading2 ^ true);
                ((MaterialButton) miteTroMainBinding2.retryButton).setEnabled(loading2 ^ true);
                ((MaterialButton) miteTroMainBinding2.closeButton).setEnabled(loading2 ^ true);
                ((MaterialButton) miteTroMainBinding2.cancelButton).setEnabled(loading2 ^ true);
                ((MaterialButton) miteTroMainBinding2.actionButton).setEnabled(loading2 ^ true);
                return Unit.INSTANCE;
        }
    }
}
