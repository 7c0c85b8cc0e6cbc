/*
 * Text watcher that copies a form field's text into the group-manage state, where kind 0 writes
 * the name draft and any other kind the phone draft. Only afterTextChanged acts, and it swaps the
 * state with compareAndSet so that other fields changed in the meantime are not lost.
 */
package app.backup;

import android.text.Editable;
import android.text.TextWatcher;

import com.taldetor.sms.ui.sms.groups.SmsGroupManageFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SmsGroupNameWatcher implements TextWatcher {
    public final int kind;
    public final SmsGroupManageFragment fragment;

    public SmsGroupNameWatcher(SmsGroupManageFragment smsGroupManageFragment, int kind) {
        this.kind = kind;
        this.fragment = smsGroupManageFragment;
    }

    private final void onEditApplied(int start, int before, int count, CharSequence text) {
    }

    private final void onEditCommitted(int start, int before, int count, CharSequence text) {
    }

    private final void onEditDiscarded(int start, int before, int count, CharSequence text) {
    }

    private final void onEditStarted(int start, int before, int count, CharSequence text) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int kind = this.kind;
        SmsGroupManageFragment smsGroupManageFragment = this.fragment;
        switch (kind) {
            case 0:
                GroupViewModel viewModel = smsGroupManageFragment.getViewModel();
                // A null editable is stored as an empty string, so the draft is never null.
                String name = editable == null ? null : editable.toString();
                if (name == null) {
                    name = "";
                }
                MutableStateFlow mutableStateFlow = viewModel.state;
                Object value;
                do {
                    // If compareAndSet fails because the state changed after the read, the loop
                    // reads again and rebuilds the copy from the newer value. The mask tells
                    // copy$default which fields to keep from that value.
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, GroupManageUiState.copy$default((GroupManageUiState) value, null, name, null, null, false, false, 123)));
                return;
            default:
                GroupViewModel phoneViewModel = smsGroupManageFragment.getViewModel();
                // Same as the name branch: null becomes an empty draft.
                String phone = editable == null ? null : editable.toString();
                if (phone == null) {
                    phone = "";
                }
                MutableStateFlow phoneStateFlow = phoneViewModel.state;
                Object phoneValue;
                do {
                    // The same retry loop, but only the phone draft is replaced.
                    phoneValue = phoneStateFlow.getValue();
                } while (!phoneStateFlow.compareAndSet(phoneValue, GroupManageUiState.copy$default((GroupManageUiState) phoneValue, null, null, phone, null, false, false, 119)));
                return;
        }
    }

    /**
     * Required by TextWatcher; nothing happens until the edit is finished.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
