/*
 * Keeps the view model's state in step with the two input fields as the user types. After each
 * edit, the field's text (or an empty string for a null Editable) is written into the state holder
 * with a compare-and-set loop that retries until no other update has got in between. The phone
 * watcher first clears the error on the phone layout, so an old error disappears on the next
 * keystroke; the name watcher does not. The before-change and on-change callbacks do nothing.
 */
package sms.tonumber.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.BulkSmsBinding;

import com.taldetor.sms.ui.sms.tonumber.SmsToNumberFragment;
import com.google.android.material.textfield.TextInputLayout;

public final class SmsToNumberTextWatcher implements TextWatcher {
    // 0 watches the phone field, any other value the name field
    public final int variant;
    public final SmsToNumberFragment fragment;

    public SmsToNumberTextWatcher(SmsToNumberFragment smsToNumberFragment, int variant) {
        this.variant = variant;
        this.fragment = smsToNumberFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Object objValue;
        String string;
        switch (this.variant) {
            case 0:
                SmsToNumberFragment smsToNumberFragment = this.fragment;
                BulkSmsBinding bulkSmsBinding = smsToNumberFragment.binding;
                // Throws if the binding is null, before the phone layout's error is cleared.
                bulkSmsBinding.getClass();
                ((TextInputLayout) bulkSmsBinding.phoneLayout).setError(null);
                SmsToNumberViewModel viewModel = smsToNumberFragment.getViewModel();
                if (editable != null) {
                    string = editable.toString();
                } else {
                    string = null;
                }
                if (string == null) {
                    string = "";
                }
                // The phone text goes into the number argument of copy, with 6 as the last
                // argument; the name branch below uses the name argument with 5, the same calls
                // the click listener's send path makes.
                do {
                    objValue = viewModel.__state.getValue();
                } while (!viewModel.__state.compareAndSet(objValue, SmsToNumberState.copy((SmsToNumberState) objValue, string, null, null, 6)));
                return;
            default:
                SmsToNumberViewModel viewModel2 = this.fragment.getViewModel();
                if (editable != null) {
                    string = editable.toString();
                } else {
                    string = null;
                }
                if (string == null) {
                    string = "";
                }
                // The same read, compare-and-set and retry cycle as the phone branch, written as a
                // while loop that reads once before the first attempt.
                Object objValue2 = viewModel2.__state.getValue();
                while (!viewModel2.__state.compareAndSet(objValue2, SmsToNumberState.copy((SmsToNumberState) objValue2, null, string, null, 5))) {
                    objValue2 = viewModel2.__state.getValue();
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int currentVariant = this.variant;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int currentVariant = this.variant;
    }

    private final void beforePhoneTextChanged(int start, int count, int after, CharSequence text) {
    }

    private final void onPhoneTextChanged(int start, int count, int after, CharSequence text) {
    }

    private final void beforeNameTextChanged(int start, int count, int after, CharSequence text) {
    }

    private final void onNameTextChanged(int start, int count, int after, CharSequence text) {
    }
}
