/*
 * Handles clicks on the login screen, with one listener instance per view chosen by the action
 * code passed in. Code 0 opens the dialer, 1 validates the typed username and password and
 * launches the login job, and 2 navigates to registration. Any other code hides the keyboard and
 * launches a separate view model task. Validation failures and the login attempt all run as
 * coroutines in the view model scope, so the work is not tied to this click.
 */
package app.auth2;

import androidx.navigation.fragment.NavHostFragment;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import app.ui.LoginBinding;
import com.taldetor.sms.R;
import com.taldetor.sms.ui.auth.LoginFragment;
import com.google.android.material.textfield.TextInputEditText;
import coroutines.CoroutineLauncher;
import app.backup.DetailLoadJob;
import app.flow.SuspendTask;
import text.StringUtils;
import uiutil.ClosableUtils;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    // Selects which view of the login screen this listener handles.
    public final int action;

    public LoginClickListener(LoginFragment loginFragment, int action) {
        this.action = action;
        this.fragment = loginFragment;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        String usernameString;
        String password;
        int action = this.action;
        LoginFragment loginFragment = this.fragment;
        switch (action) {
            case 0: {
                // ACTION_DIAL only fills the dialer with the number; the user still has to place
                // the call.
                loginFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:02155501234")));
                return;
            }
            case 1: {
                ClosableUtils.hideKeyboard(loginFragment);
                AuthViewModel viewModel = loginFragment.getViewModel();
                LoginBinding loginBinding = loginFragment.binding;
                Editable possibleMobile = ((TextInputEditText) loginBinding.usernameInput).getText();
                // A missing Editable counts as an empty string, so the later length checks see ""
                // instead of null.
                if (possibleMobile != null) {
                    usernameString = possibleMobile.toString();
                } else {
                    usernameString = null;
                }
                String username = usernameString;
                if (username == null) {
                    username = "";
                }
                LoginBinding loginBinding2 = loginFragment.binding;
                Editable passwordEditable = ((TextInputEditText) loginBinding2.passwordInput).getText();
                if (passwordEditable != null) {
                    password = passwordEditable.toString();
                } else {
                    password = null;
                }
                if (password == null) {
                    password = "";
                }
                // Only the username is trimmed. A username of spaces fails as empty, while a
                // password of spaces passes the next check and is sent as typed.
                String mobile = StringUtils.trim(username).toString();
                // Username is checked before password, so when both are blank only the
                // empty-username message is raised.
                if (mobile.length() == 0) {
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new DetailLoadJob(viewModel, R.string.auth_error_empty_username, null, 5), 3);
                    return;
                }
                if (password.length() == 0) {
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new DetailLoadJob(viewModel, R.string.auth_error_empty_password, null, 5), 3);
                    return;
                }
                // Both fields are non-empty here, and the trimmed username is passed as the mobile
                // value.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new LoginCoroutine(viewModel, mobile, password, null), 3);
                return;
            }
            case 2: {
                NavHostFragment.findNavController(loginFragment).navigate(R.id.action_login_to_register, null, null);
                return;
            }
            // Covers every code above 2, not one specific value.
            default: {
                ClosableUtils.hideKeyboard(loginFragment);
                AuthViewModel viewModel = loginFragment.getViewModel();
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new SuspendTask(viewModel, null, 6), 3);
                return;
            }
        }
    }
}
