/*
 * Copies each finished edit of one of the two row-number fields on the bulk SMS screen into the
 * view model's state, and the action code chooses which field.
 */
package app.flow;

import android.text.Editable;
import android.text.TextWatcher;

import com.taldetor.sms.ui.sms.bulk.BulkSmsFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class InputTextWatcher implements TextWatcher {

    /**
     * Action 0 updates the seventh copy argument, which the bank picker sets to the formatted 1.
     * Any other action updates the eighth, which the bank picker sets to the bank's row cap.
     */
    public final int action;

    public final BulkSmsFragment fragment;

    public InputTextWatcher(BulkSmsFragment bulkSmsFragment, int action) {
        this.action = action;
        this.fragment = bulkSmsFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.action) {
            case 0:
                BulkSmsViewModel viewModel = this.fragment.getViewModel();
                // A null Editable is stored as an empty string, so this field never holds null in
                // the state.
                String valueOf = editable != null ? String.valueOf(editable) : null;
                if (valueOf == null) {
                    valueOf = "";
                }
                MutableStateFlow mutableStateFlow = viewModel.mutableUiState;
                // Writes back a copy of the current state with the new text, so every change of
                // text produces a new state value.
                mutableStateFlow.setValue(BulkSmsState.copy$default((BulkSmsState) mutableStateFlow.getValue(), null, null, null, null, null, null, valueOf, null, false, false, false, 1983));
                return;
            default:
                BulkSmsViewModel viewModel2 = this.fragment.getViewModel();
                String valueOf2 = editable != null ? String.valueOf(editable) : null;
                if (valueOf2 == null) {
                    valueOf2 = "";
                }
                MutableStateFlow mutableStateFlow2 = viewModel2.mutableUiState;
                mutableStateFlow2.setValue(BulkSmsState.copy$default((BulkSmsState) mutableStateFlow2.getValue(), null, null, null, null, null, null, null, valueOf2, false, false, false, 1919));
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Nothing happens before or during an edit; only the finished text is stored.
        switch (this.action) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.action) {
        }
    }
}
