/*
 * Inflates the send confirmation sheet with no parent and finds its cancel and confirm buttons
 * once.
 */
package com.taldetor.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.taldetor.sms.R;

/** Views of the send confirmation sheet (bottom_sheet_sms_compose_send_confirm). */
public final class BottomSheetSmsComposeSendConfirmBinding {
    private final View root;
    public final MaterialButton smsComposeSendSheetCancel;
    public final MaterialButton smsComposeSendSheetConfirm;

    private BottomSheetSmsComposeSendConfirmBinding(View root) {
        this.root = root;
        // findViewById returns null for a missing id. Unlike the ViewBindings-based bindings, a
        // layout without these buttons leaves the field null instead of failing.
        this.smsComposeSendSheetCancel = root.findViewById(R.id.sms_compose_send_sheet_cancel);
        this.smsComposeSendSheetConfirm = root.findViewById(R.id.sms_compose_send_sheet_confirm);
    }

    public View getRoot() {
        return root;
    }

    public static BottomSheetSmsComposeSendConfirmBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root is not attached and gets no layout params from a container.
        return new BottomSheetSmsComposeSendConfirmBinding(inflater.inflate(R.layout.bottom_sheet_sms_compose_send_confirm, null, false));
    }
}
