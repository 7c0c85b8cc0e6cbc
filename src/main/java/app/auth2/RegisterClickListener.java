/*
 * Handles clicks on the registration screen, with the action code choosing the view. Codes 0 to 5
 * go back, launch a view model update, toggle the account type or open the plan sheet; any other
 * code submits the form. Submission reads one snapshot of the form state and launches the
 * registration task with cleaned digits only if every field passes. Otherwise it builds per-field
 * error messages, stores them in the state flow with a compare-and-set loop, and launches a second
 * view model update.
 */
package app.auth2;

import app.util.PersianDigits;
import android.content.Context;
import android.view.View;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.auth.RegisterFragment;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.auth.AuthRestoreTask;
import text.NumberParseKt;
import text.StringUtils;
import uiutil.ClosableUtils;

public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;
    // Selects which view of the register screen this listener handles.
    public final int action;

    public RegisterClickListener(RegisterFragment registerFragment, int action) {
        this.action = action;
        this.fragment = registerFragment;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        final RegisterFragment registerFragment = this.fragment;
        switch (action) {
            case 0: {
                // Code 0 leaves the screen by popping the navigation back stack.
                androidx.navigation.fragment.NavHostFragment.findNavController(registerFragment).popBackStack();
                return;
            }
            case 1: {
                SmsSetupViewModel smsSetupViewModel = registerFragment.getViewModel();
                // Code 1 and the failed submit both launch LoadStateUpdater, differing only in the
                // last argument: 0 here, 1 after errors.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(smsSetupViewModel), null, new LoadStateUpdater(smsSetupViewModel, null, 0), 3);
                return;
            }
            case 2: {
                // setFlag(false) runs only when the form is marked legal, so tapping the option
                // that is already selected does nothing.
                if (((RegisterFormUiState) registerFragment.getViewModel().stateFlow.getValue()).isLegalAccount) {
                    registerFragment.getViewModel().setFlag(false);
                }
                return;
            }
            case 3: {
                // Mirror of code 2: setFlag(true) runs only while the form is not marked legal.
                if (!((RegisterFormUiState) registerFragment.getViewModel().stateFlow.getValue()).isLegalAccount) {
                    registerFragment.getViewModel().setFlag(true);
                }
                return;
            }
            // Two views share this handler, and both open the plan sheet.
            case 4:
            case 5: {
                registerFragment.showPlanSheet();
                return;
            }
            default: {
                // The keyboard is hidden before validation, whether the submit then succeeds or
                // fails.
                ClosableUtils.hideKeyboard(registerFragment);
                SmsSetupViewModel smsSetupViewModel2 = registerFragment.getViewModel();
                MutableStateFlow mutableStateFlow = smsSetupViewModel2.stateFlow;
                // The checks and the launched task read this one snapshot, so edits made after the
                // tap do not mix into this submit.
                RegisterFormUiState formState = (RegisterFormUiState) mutableStateFlow.getValue();
                Integer planId = formState.selectedPlanId;
                String lastName = formState.lastName;
                String firstName = formState.firstName;
                String username = formState.username;
                String mobile = formState.mobile;
                String nationalCode = formState.nationalCode;
                // The checks run in the order plan, username, first name, last name, national
                // code, mobile. Any failure falls through to the error branch below, which
                // re-evaluates every field so all problems are reported together.
                if (planId != null) {
                    String trimmedUsername = StringUtils.trim(username).toString();
                    // The username must be non-empty after trimming and must match InputPatterns,
                    // so "user_1" fails on the underscore while "user1" passes. The names only
                    // need some non-space text.
                    if (trimmedUsername.length() != 0 && InputPatterns.ALPHANUMERIC.matches(trimmedUsername)
                            && StringUtils.trim(firstName).toString().length() != 0
                            && StringUtils.trim(lastName).toString().length() != 0) {
                        // The input passes through PersianDigits.toAsciiDigits, then every char
                        // that Character.isDigit rejects is dropped, so "123-456-7890" becomes
                        // "1234567890" with the required 10 digits.
                        String nationalInput = PersianDigits.toAsciiDigits(nationalCode);
                        StringBuilder nationalBuilder = new StringBuilder();
                        int nationalLength = nationalInput.length();
                        for (int index = 0; index < nationalLength; index++) {
                            char digit = nationalInput.charAt(index);
                            if (Character.isDigit(digit)) {
                                nationalBuilder.append(digit);
                            }
                        }
                        // Only the count matters here; the national code is not checked beyond
                        // having exactly 10 digits.
                        if (nationalBuilder.toString().length() == 10) {
                            String mobileInput = PersianDigits.toAsciiDigits(mobile);
                            StringBuilder mobileBuilder = new StringBuilder();
                            int mobileLength = mobileInput.length();
                            for (int index = 0; index < mobileLength; index++) {
                                char digit = mobileInput.charAt(index);
                                if (Character.isDigit(digit)) {
                                    mobileBuilder.append(digit);
                                }
                            }
                            String mobileDigitsCheck = mobileBuilder.toString();
                            // The mobile needs exactly 11 digits starting with 09. "0912 345 6789"
                            // cleans to "09123456789" and passes, while "9123456789" has 10 digits
                            // and fails.
                            if (mobileDigitsCheck.length() == 11 && NumberParseKt.startsWith(mobileDigitsCheck, "09", false)) {
                                // Unboxing is safe because planId was checked for null above.
                                int planValue = planId;
                                // isLegalAccount selects which account type string is sent with
                                // the request.
                                String accountType = formState.isLegalAccount ? "legal" : "personal";
                                String nationalInput2 = PersianDigits.toAsciiDigits(nationalCode);
                                StringBuilder nationalBuilder2 = new StringBuilder();
                                int nationalLength2 = nationalInput2.length();
                                for (int index = 0; index < nationalLength2; index++) {
                                    char digit = nationalInput2.charAt(index);
                                    if (Character.isDigit(digit)) {
                                        nationalBuilder2.append(digit);
                                    }
                                }
                                String nationalDigits = nationalBuilder2.toString();
                                String mobileInput2 = PersianDigits.toAsciiDigits(mobile);
                                StringBuilder mobileBuilder2 = new StringBuilder();
                                int mobileLength2 = mobileInput2.length();
                                for (int index = 0; index < mobileLength2; index++) {
                                    char digit = mobileInput2.charAt(index);
                                    if (Character.isDigit(digit)) {
                                        mobileBuilder2.append(digit);
                                    }
                                }
                                String mobileDigits = mobileBuilder2.toString();
                                // The task receives the cleaned digits separately from formState,
                                // which still holds the text as typed.
                                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(smsSetupViewModel2), null,
                                        new AuthRestoreTask(smsSetupViewModel2, planValue, accountType, formState, nationalDigits, mobileDigits, null), 3);
                                return;
                            }
                        }
                    }
                }
                // Reached when any check failed; the error messages are read through the view
                // model's context.
                Context context = smsSetupViewModel2.context;
                String nationalInput3 = PersianDigits.toAsciiDigits(nationalCode);
                StringBuilder nationalBuilder3 = new StringBuilder();
                int nationalLength3 = nationalInput3.length();
                for (int index = 0; index < nationalLength3; index++) {
                    char digit = nationalInput3.charAt(index);
                    if (Character.isDigit(digit)) {
                        nationalBuilder3.append(digit);
                    }
                }
                String nationalDigitsText = nationalBuilder3.toString();
                String mobileInput3 = PersianDigits.toAsciiDigits(mobile);
                StringBuilder mobileBuilder3 = new StringBuilder();
                int mobileLength3 = mobileInput3.length();
                for (int index = 0; index < mobileLength3; index++) {
                    char digit = mobileInput3.charAt(index);
                    if (Character.isDigit(digit)) {
                        mobileBuilder3.append(digit);
                    }
                }
                String mobileDigitsText = mobileBuilder3.toString();
                String trimmedUsername2 = StringUtils.trim(username).toString();
                // Each argument is null when its field is valid, so an all-null result means no
                // error. The username reports emptiness before bad characters, and the mobile
                // separates an empty value from a wrong format.
                RegisterFieldErrors fieldErrors = new RegisterFieldErrors(
                        planId == null ? context.getString(R.string.auth_register_error_plan) : null,
                        trimmedUsername2.length() == 0 ? context.getString(R.string.auth_error_empty_username)
                                : !InputPatterns.ALPHANUMERIC.matches(trimmedUsername2) ? context.getString(R.string.auth_register_error_username_chars) : null,
                        StringUtils.trim(firstName).toString().length() == 0 ? context.getString(R.string.auth_register_error_first_name) : null,
                        StringUtils.trim(lastName).toString().length() == 0 ? context.getString(R.string.auth_register_error_last_name) : null,
                        nationalDigitsText.length() != 10 ? context.getString(R.string.auth_register_error_national) : null,
                        mobileDigitsText.length() == 0 ? context.getString(R.string.auth_error_empty_mobile)
                                : mobileDigitsText.length() == 11 && NumberParseKt.startsWith(mobileDigitsText, "09", false) ? null
                                : context.getString(R.string.auth_register_error_mobile));
                Object currentValue;
                RegisterFormUiState currentState;
                // Retry until the new errors are stored without a concurrent change in between.
                do {
                    currentValue = mutableStateFlow.getValue();
                    currentState = (RegisterFormUiState) currentValue;
                } while (!mutableStateFlow.compareAndSet(currentValue,
                        RegisterFormUiState.copy(currentState, null, false, null, false, null, null, null, null, null, null, null, null,
                                fieldErrors, currentState.validationPulse + 1, 4095)));
                // Launched only after the state holds the new errors.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(smsSetupViewModel2), null, new LoadStateUpdater(smsSetupViewModel2, null, 1), 3);
                return;
            }
        }
    }
}
