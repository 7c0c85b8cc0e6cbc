/*
 * Handles clicks on the two-factor screen, with caseIndex choosing the action. 0 submits the
 * entered code, 1 goes back, and any other value hides the keyboard and asks the login view model
 * to sign in again with the session store's saved credentials. When no credentials are saved, a
 * GenericErrorEmitter coroutine is launched in the view model's scope in place of SignInAction.
 * Cases 2 and default differ only in the last argument, 0 or 1, given to those coroutine objects.
 */
package app.auth2;

import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;
import kotlin.Pair;
import uiutil.ClosableUtils;

import com.taldetor.sms.ui.auth.TwoFactorFragment;

public final class TwoFactorClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final TwoFactorFragment fragment;

    public TwoFactorClickListener(TwoFactorFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // TwoFactorStateObserver builds this listener with 2 for the authenticator button and 3
        // for the SMS button.
        switch (this.caseIndex) {
            case 0:
                this.fragment.submitCode();
                return;
            case 1:
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
            case 2:
                TwoFactorFragment fragment = this.fragment;
                ClosableUtils.hideKeyboard(fragment);
                LoginViewModel vm = fragment.getViewModel();
                Pair credentials = vm.sessionStore.peekCredentials();
                // With no saved pair, only the error emitter runs, so no sign-in starts without
                // both values.
                if (credentials == null) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), null, new GenericErrorEmitter(vm, null, 0), 3);
                    return;
                }
                String username = (String) credentials.getFirst();
                String phone = (String) credentials.getSecond();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), null, new SignInAction(vm, username, phone, null, 0), 3);
                return;
            // Any index outside 0 to 2 lands here.
            default:
                TwoFactorFragment fragment2 = this.fragment;
                ClosableUtils.hideKeyboard(fragment2);
                LoginViewModel vm2 = fragment2.getViewModel();
                Pair credentials2 = vm2.sessionStore.peekCredentials();
                if (credentials2 == null) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm2), null, new GenericErrorEmitter(vm2, null, 1), 3);
                    return;
                }
                String username2 = (String) credentials2.getFirst();
                String password = (String) credentials2.getSecond();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm2), null, new SignInAction(vm2, username2, password, null, 1), 3);
                return;
        }
    }
}
