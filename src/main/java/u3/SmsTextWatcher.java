/*
 * Watches a template text field. On every edit it clears the input layout's error and forwards the
 * new text, together with the fragment, to TemplateDialogs.onTextChanged.
 */
package u3;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.ToolbarBinding;

import com.google.android.material.textfield.TextInputLayout;

import androidx.fragment.app.Fragment;

import n8.TemplateDialogs;

public final class SmsTextWatcher implements TextWatcher {
    public final ToolbarBinding holder;
    public final Fragment callback;

    public SmsTextWatcher(ToolbarBinding toolbarBinding, Fragment fragment) {
        this.holder = toolbarBinding;
        this.callback = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        ToolbarBinding toolbarBinding = this.holder;
        ((TextInputLayout) toolbarBinding.inputLayout).setError(null);
        // A null Editable becomes an empty string, so the callback always receives non-null text.
        String text = editable != null ? editable.toString() : null;
        TemplateDialogs.onTextChanged(toolbarBinding, this.callback, text == null ? "" : text);
    }

    /**
     * Only the after-change callback is used; the other two do nothing.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
