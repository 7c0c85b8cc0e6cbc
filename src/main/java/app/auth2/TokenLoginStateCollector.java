/*
 * Reacts to values from the token login view model's flows, with the action code choosing the
 * flow. Code 0 expects Boolean loading flags and toggles the overlay. Any other code expects
 * TokenLoginState events, showing a toast, filling the input, or leaving the screen when the
 * ToastEventBase singleton arrives. Leaving either pops back to the caller in edit mode or
 * navigates to miteTroPermissionsFragment; an unknown event is reported and yields null.
 */
package app.auth2;

import androidx.navigation.fragment.NavHostFragment;
import android.os.BaseBundle;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.TokenLoginBinding;
import kotlin.jvm.internal.Intrinsics;
import com.taldetor.sms.R;
import com.taldetor.sms.ui.auth.TokenLoginFragment;
import kotlin.coroutines.Continuation;
import errors.ErrorReporter;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import androidx.navigation.NavOptions;

public final class TokenLoginStateCollector implements FlowCollector {
    public final TokenLoginFragment fragment;
    // 0 collects the loading flag, anything else collects token login events.
    public final int action;

    public TokenLoginStateCollector(TokenLoginFragment tokenLoginFragment, int action) {
        this.action = action;
        this.fragment = tokenLoginFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        int action = this.action;
        TokenLoginFragment tokenLoginFragment = this.fragment;
        switch (action) {
            case 0: {
                boolean isLoading = (Boolean) value;
                TokenLoginBinding tokenLoginBinding = tokenLoginFragment.binding;
                // 0 and 8 are View.VISIBLE and View.GONE, so the overlay is removed from layout
                // while idle.
                int visibility = 0;
                if (!isLoading) {
                    visibility = 8;
                }
                tokenLoginBinding.loadingOverlay.setVisibility(visibility);
                return Unit.INSTANCE;
            }
            default: {
                TokenLoginState state = (TokenLoginState) value;
                // The toast branch falls through to the shared Unit return at the end.
                if (state instanceof TokenToast) {
                    Toast.makeText(tokenLoginFragment.requireContext(), ((TokenToast) state).message, Toast.LENGTH_SHORT).show();
                }
                else {
                    if (state instanceof FillToken) {
                        TokenLoginBinding tokenLoginBinding2 = tokenLoginFragment.binding;
                        TextView tokenView = tokenLoginBinding2.tokenInput;
                        String token = ((FillToken) state).value;
                        tokenView.setText(token);
                        TokenLoginBinding tokenLoginBinding3 = tokenLoginFragment.binding;
                        // Placing the cursor at token.length() leaves it after the filled text,
                        // ready for further typing.
                        tokenLoginBinding3.tokenInput.setSelection(token.length());
                        return Unit.INSTANCE;
                    }
                    if (Intrinsics.areEqual(
                            state,
                            ToastEventBase.INSTANCE)) {
                        // Missing arguments and a missing editMode key both count as not editing,
                        // since getBoolean defaults to false here.
                        BaseBundle arguments = tokenLoginFragment.getArguments();
                        if (arguments != null
                                && arguments.getBoolean("editMode", false)) {
                            NavHostFragment.findNavController(tokenLoginFragment).popBackStack();
                            return Unit.INSTANCE;
                        } else {
                            // Pops up to and including miteTroTokenFragment, so Back from
                            // miteTroPermissionsFragment skips the token screen.
                            NavOptions navOptions = new NavOptions(false, false,
                                    R.id.miteTroTokenFragment,
                                    true, false, -1, -1, -1, -1);
                            NavHostFragment.findNavController(tokenLoginFragment)
                                    .navigate(
                                            R.id.miteTroPermissionsFragment,
                                            null,
                                            navOptions);
                            return Unit.INSTANCE;
                        }
                    }
                    // Any other event reaches here: the unexpected case is reported and null is
                    // returned instead of Unit.
                    ErrorReporter.reportUnexpected();
                    return null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
