/*
 * Copies edits from two text fields of the LBS create form into the fragment's view model form
 * state, with kind choosing the field: 0 for the receiver count, any other value for the message
 * text. Each branch treats a null Editable as empty text. It writes a new state copy only when the
 * value differs from the one already stored.
 */
package app.lbs;

import app.util.PersianDigits;
import android.text.Editable;
import android.text.TextWatcher;

import com.taldetor.sms.ui.sms.lbs.LbsCreateFragment;

import kotlin.text.StringsKt;

public final class LbsTextWatcher implements TextWatcher {
    public final int kind;
    public final LbsCreateFragment fragment;

    public LbsTextWatcher(LbsCreateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Both pre-change callbacks are empty, and only afterTextChanged acts, once the edit is
     * complete.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int defaultValue;
        Integer value;
        switch (kind) {
            case 0: {
                String input;
                if (editable != null) {
                    input = editable.toString();
                } else {
                    input = null;
                }
                if (input == null) {
                    input = "";
                }
                input = PersianDigits.toAsciiDigits(input);
                defaultValue = 0;
                // Keep only the digits of the input
                StringBuilder sb = new StringBuilder();
                // Every character that Character.isDigit rejects is dropped, so "12 a3" becomes
                // "123" and a count of 123.
                for (int i = 0; i <= input.length() - 1; i++) {
                    char charAt = input.charAt(i);
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                String numeric = sb.toString();
                // toIntOrNull gives null for an empty string or for a number too large for int,
                // such as "99999999999". In both cases the count stays at 0.
                value = StringsKt.toIntOrNull(numeric);
                if (value != null) {
                    defaultValue = value.intValue();
                }
                LbsEditViewModel viewModel = fragment.getViewModel();
                // Skipping an unchanged value avoids writing an identical state back. For example,
                // typing a letter after "12" still parses to 12.
                if (defaultValue != ((LbsCreateUiState) viewModel.formState.getValue()).receiverCount) {
                    viewModel.formState.setValue(LbsCreateUiState.copy((LbsCreateUiState) viewModel.formState.getValue(), null, 0.0d, 0.0d, null, defaultValue, 0, null, null, null, 0, 0, null, null, false, false, 524031));
                    break;
                }
                break;
            }
            default:
                 {
                    String label;
                    if (editable != null) {
                        label = editable.toString();
                    } else {
                        label = null;
                    }
                    if (label == null) {
                        label = "";
                    }
                    LbsEditViewModel viewModel = fragment.getViewModel();
                    // The label is stored as typed, without trimming, and compared with equals, so
                    // only real changes reach the form state.
                    if (!label.equals(((LbsCreateUiState) viewModel.formState.getValue()).text)) {
                        viewModel.formState.setValue(LbsCreateUiState.copy((LbsCreateUiState) viewModel.formState.getValue(), null, 0.0d, 0.0d, label, 0, 0, null, null, null, 0, 0, null, null, false, false, 524159));
                        break;
                    }
            }
        }
    }
}
