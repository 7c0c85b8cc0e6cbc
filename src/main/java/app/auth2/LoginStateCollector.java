/*
 * Reacts to values from the login view model's flows, and the action code picks which flow this
 * instance collects. Code 0 expects Boolean loading flags and shows or hides the overlay. Any
 * other code expects LoginState events and turns each into a toast, a navigation to two-factor
 * entry with its arguments, or a navigation to homeFragment. Returning Unit marks the emission as
 * handled, while an unknown event or delivery method is reported and yields null.
 */
package app.auth2;

import androidx.navigation.fragment.NavHostFragment;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.ui.LoginBinding;
import compat.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import com.taldetor.sms.R;
import com.taldetor.sms.ui.auth.LoginFragment;
import kotlin.coroutines.Continuation;
import errors.ErrorReporter;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Pair;
import kotlin.Unit;
import androidx.navigation.NavOptions;

import java.util.Collection;

public final class LoginStateCollector implements FlowCollector {
    public final LoginFragment fragment;
    // 0 collects the loading flag, anything else collects login events.
    public final int action;

    public LoginStateCollector(LoginFragment loginFragment, int action) {
        this.action = action;
        this.fragment = loginFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        int action = this.action;
        LoginFragment loginFragment = this.fragment;
        switch (action) {
            case 0: {
                boolean isLoading = (Boolean) value;
                LoginBinding loginBinding = loginFragment.binding;
                FrameLayout loadingOverlay = (FrameLayout) loginBinding.loadingOverlay;
                // 0 and 8 are View.VISIBLE and View.GONE, so the overlay takes no layout space
                // while idle.
                int visibility = 0;
                if (!isLoading) {
                    visibility = 8;
                }
                loadingOverlay.setVisibility(visibility);
                return Unit.INSTANCE;
            }
            default: {
                LoginState loginState = (LoginState) value;
                if (loginState instanceof LoginToast) {
                    Toast.makeText(loginFragment.requireContext(), ((LoginToast) loginState).message, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
                if (loginState instanceof OpenTwoFactor) {
                    OpenTwoFactor openTwoFactor = (OpenTwoFactor) loginState;
                    Pair tokenPair = new Pair("continuationToken", openTwoFactor.continuationToken);
                    // The list is copied into a String[] for the bundle, so a non-String element
                    // would throw ArrayStoreException.
                    Pair methodsPair = new Pair("twoFactorMethods", ((Collection) openTwoFactor.twoFactorMethods).toArray(new String[0]));
                    // Mapping by ordinal ties the strings to the declaration order of
                    // TwoFactorMethod. Reordering its constants changes which code is sent, and
                    // any third constant falls to the error branch.
                    int ordinal = openTwoFactor.initialDeliveryMethod.ordinal();
                    String deliveryMethod;
                    if (ordinal == 0) {
                        deliveryMethod = "sms";
                    } else if (ordinal == 1) {
                        deliveryMethod = "ga";
                    } else {
                        ErrorReporter.reportUnexpected();
                        return null;
                    }
                    Bundle bundle = Preconditions.bundleOf(tokenPair, methodsPair, new Pair("initialDeliveryMethod", deliveryMethod));
                    NavHostFragment.findNavController(loginFragment).navigate(R.id.action_login_to_twoFactor, bundle, null);
                    return Unit.INSTANCE;
                }
                if (Intrinsics.areEqual(loginState, LoginSucceeded.INSTANCE)) {
                    // Pops the back stack up to and including loginFragment, so Back from
                    // homeFragment does not return to login.
                    NavOptions navOptions = new NavOptions(false, false, R.id.loginFragment, true, false, -1, -1, -1, -1);
                    NavHostFragment.findNavController(loginFragment).navigate(R.id.homeFragment, null, navOptions);
                    return Unit.INSTANCE;
                }
                ErrorReporter.reportUnexpected();
                return null;
            }
        }
    }
}
