/*
 * Handles the two clicks of the token login screen. One submits the typed token after local
 * checks; the other opens a help page whose address comes from a string resource.
 */
package app.auth2;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import app.ui.TokenLoginBinding;
import kotlin.jvm.internal.Intrinsics;
import com.taldetor.sms.R;
import com.taldetor.sms.ui.auth.TokenLoginFragment;
import coroutines.CoroutineLauncher;
import text.StringUtils;
import uiutil.ClosableUtils;

public final class TokenLoginClickListener implements View.OnClickListener {
    public final TokenLoginFragment fragment;
    // 0 submits the token, anything else opens the help page.
    public final int action;

    public TokenLoginClickListener(TokenLoginFragment tokenLoginFragment, int action) {
        this.action = action;
        this.fragment = tokenLoginFragment;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        final TokenLoginFragment tokenLoginFragment = this.fragment;
        switch (action) {
            case 0: {
                ClosableUtils.hideKeyboard(tokenLoginFragment);
                ProfileViewModel profileViewModel = tokenLoginFragment.getViewModel();
                TokenLoginBinding tokenLoginBinding = tokenLoginFragment.binding;
                Editable text = tokenLoginBinding.tokenInput.getText();
                String token = (text == null ? null : text.toString());
                // A null Editable becomes "", and surrounding whitespace is trimmed before both
                // checks and before the token is sent.
                token = StringUtils.trim(token == null ? "" : token).toString();
                // Errors go through runAction with a message resource, while a valid token is
                // launched as a coroutine in the view model scope.
                if (token.length() == 0) {
                    profileViewModel.runAction(R.string.auth_token_error_empty);
                } else {
                    // Scans every char, and the first one in the Unicode ARABIC block stops the
                    // scan with the Persian-not-allowed message, so "abپ12" is rejected at index
                    // 2. Only a scan that reaches the end launches the token job.
                    int index = 0;
                    while (true) {
                        if (!(index < token.length())) {
                            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(profileViewModel), null, new androidx.lifecycle.k0_2(profileViewModel, token, null, 10), 3);
                            break;
                        } else if (Intrinsics.areEqual(Character.UnicodeBlock.of(token.charAt(index)), Character.UnicodeBlock.ARABIC)) {
                            profileViewModel.runAction(R.string.auth_token_error_persian_not_allowed);
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                return;
            }
            default: {
                // ACTION_VIEW hands the help address to whichever app handles it.
                tokenLoginFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(tokenLoginFragment.getString(R.string.external_url_access_key_help))));
                return;
            }
        }
    }
}
