/*
 * Copies text typed into a register form input into the form state held by the fragment's view
 * model. On each afterTextChanged it reads the current state and builds a copy. The copy carries
 * the new text in the slot chosen by caseIndex, plus a fresh field-error object, and is published
 * with compareAndSet on the view model's state flow. The copy is rebuilt from whatever state is
 * current on each retry, so an edit racing with another state update does not overwrite that
 * update. The before and during callbacks are empty, so the state changes once per completed edit.
 */
package app.auth2;

import android.text.Editable;
import android.text.TextWatcher;

import com.taldetor.sms.ui.auth.RegisterFragment;

/**
 * Text watcher shared by the register form's inputs. caseIndex picks which form field the typed
 * text is written to. Any index other than 0 to 3 writes the mobile number.
 */
public final class RegisterFieldWatcher implements TextWatcher {
    public final int caseIndex;
    public final RegisterFragment fragment;

    public RegisterFieldWatcher(RegisterFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Each case runs the same steps and differs only in which copy argument carries the text
        // and in the numeric arguments passed to the two copy calls.
        switch (this.caseIndex) {
            case 0: {
                SmsSetupViewModel vm = this.fragment.getViewModel();
                // A null Editable becomes an empty string, so this case never stores null text.
                String valueOf = editable != null ? editable.toString() : null;
                String dialLabel = valueOf == null ? "" : valueOf;
                Object value;
                RegisterFormUiState oldState;
                // Retry until the new form state replaces the one it was built from
                do {
                    // The value is re-read on every pass, so a failed compareAndSet rebuilds from
                    // the state that beat it rather than retrying a stale copy.
                    value = vm.stateFlow.getValue();
                    oldState = (RegisterFormUiState) value;
                } while (!vm.stateFlow.compareAndSet(oldState, RegisterFormUiState.copy(oldState, null, false, null, false, null, null, null, dialLabel, null, null, null, null, RegisterFieldErrors.copy(oldState.fieldErrors, 61), 0, 12159)));
                return;
            }
            case 1: {
                SmsSetupViewModel vm2 = this.fragment.getViewModel();
                String valueOf2 = editable != null ? editable.toString() : null;
                String first = valueOf2 == null ? "" : valueOf2;
                Object value;
                RegisterFormUiState oldState;
                do {
                    value = vm2.stateFlow.getValue();
                    oldState = (RegisterFormUiState) value;
                } while (!vm2.stateFlow.compareAndSet(oldState, RegisterFormUiState.copy(oldState, null, false, null, false, null, null, null, null, first, null, null, null, RegisterFieldErrors.copy(oldState.fieldErrors, 59), 0, 12031)));
                return;
            }
            case 2: {
                SmsSetupViewModel vm3 = this.fragment.getViewModel();
                String valueOf3 = editable != null ? editable.toString() : null;
                String password = valueOf3 == null ? "" : valueOf3;
                Object value;
                RegisterFormUiState oldState;
                do {
                    value = vm3.stateFlow.getValue();
                    oldState = (RegisterFormUiState) value;
                } while (!vm3.stateFlow.compareAndSet(oldState, RegisterFormUiState.copy(oldState, null, false, null, false, null, null, null, null, null, password, null, null, RegisterFieldErrors.copy(oldState.fieldErrors, 55), 0, 11775)));
                return;
            }
            case 3: {
                SmsSetupViewModel vm4 = this.fragment.getViewModel();
                String valueOf4 = editable != null ? editable.toString() : null;
                String repeatPassword = valueOf4 == null ? "" : valueOf4;
                Object value;
                RegisterFormUiState oldState;
                do {
                    value = vm4.stateFlow.getValue();
                    oldState = (RegisterFormUiState) value;
                } while (!vm4.stateFlow.compareAndSet(oldState, RegisterFormUiState.copy(oldState, null, false, null, false, null, null, null, null, null, null, repeatPassword, null, RegisterFieldErrors.copy(oldState.fieldErrors, 47), 0, 11263)));
                return;
            }
            // Every caseIndex outside 0 to 3, negatives included, lands here; the text goes into
            // the last text argument of the copy, and the error object is copied with 31.
            default: {
                SmsSetupViewModel vm5 = this.fragment.getViewModel();
                String valueOf5 = editable != null ? editable.toString() : null;
                String username = valueOf5 == null ? "" : valueOf5;
                Object value;
                RegisterFormUiState oldState;
                do {
                    value = vm5.stateFlow.getValue();
                    oldState = (RegisterFormUiState) value;
                } while (!vm5.stateFlow.compareAndSet(oldState, RegisterFormUiState.copy(oldState, null, false, null, false, null, null, null, null, null, null, null, username, RegisterFieldErrors.copy(oldState.fieldErrors, 31), 0, 10239)));
                return;
            }
        }
    }
}
