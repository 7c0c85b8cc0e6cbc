/*
 * Applies the two-factor view model's flows to the fragment, with caseIndex choosing which flow an
 * instance handles. Case 0 takes a TwoFactorMethod and shows or hides the alternate sign-in
 * button, giving it text and a TwoFactorClickListener. Case 1 takes a Boolean loading flag for the
 * progress view. Any other value takes a UiEvent and either shows a toast or moves to home after a
 * successful login.
 */
package app.auth2;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import android.widget.Toast;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.auth.TwoFactorFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import errors.ErrorReporter;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import androidx.navigation.NavOptions;

public final class TwoFactorStateObserver implements FlowCollector {
    public final int caseIndex;
    public final TwoFactorFragment fragment;

    public TwoFactorStateObserver(TwoFactorFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0: {
                // This depends on the declaration order of app.auth2.TwoFactorMethod. Ordinal 0 hides
                // the button, and 1 and 2 show it with the listener for mode 2 or mode 3.
                // Reordering the enum changes which button appears.
                int ordinal = ((TwoFactorMethod) obj).ordinal();
                if (ordinal == 0) {
                    this.fragment.binding.alternateButton.setVisibility(View.GONE);
                } else if (ordinal == 1) {
                    this.fragment.binding.alternateButton.setVisibility(View.VISIBLE);
                    this.fragment.binding.alternateButton.setText(R.string.auth_two_factor_login_with_google_authenticator);
                    // Index 2 makes the click sign in again through case 2 of
                    // TwoFactorClickListener.
                    this.fragment.binding.alternateButton.setOnClickListener(new TwoFactorClickListener(this.fragment, 2));
                } else if (ordinal == 2) {
                    this.fragment.binding.alternateButton.setVisibility(View.VISIBLE);
                    this.fragment.binding.alternateButton.setText(R.string.auth_two_factor_receive_code_via_sms);
                    this.fragment.binding.alternateButton.setOnClickListener(new TwoFactorClickListener(this.fragment, 3));
                } else {
                    ErrorReporter.noWhenBranchMatched();
                    return null;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // The cast unboxes the emitted Boolean; true shows the progress view, and false
                // removes it from layout with GONE.
                boolean isLoading = (Boolean) obj;
                this.fragment.binding.progressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            // Every caseIndex other than 0 and 1 expects a UiEvent here.
            default: {
                UiEvent uiEvent = (UiEvent) obj;
                if (uiEvent instanceof ToastEvent) {
                    Toast.makeText(this.fragment.requireContext(), ((ToastEvent) uiEvent).message, Toast.LENGTH_SHORT).show();
                } else if (Intrinsics.areEqual(uiEvent, LoginSucceeded.INSTANCE)) {
                    // Pops the back stack up to and including loginFragment, then opens
                    // homeFragment, so Back from home does not lead back to the sign-in screens.
                    NavOptions navOptions = new NavOptions(false, false, R.id.loginFragment, true, false, -1, -1, -1, -1);
                    NavHostFragment.findNavController(this.fragment).navigate(R.id.homeFragment, null, navOptions);
                } else {
                    ErrorReporter.noWhenBranchMatched();
                    return null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
