/*
 * Click handler for form submit buttons whose behaviour is picked by kind. Kinds 0 and 1 read a
 * trimmed text field from a bottom sheet and show a field error when it is empty; otherwise they
 * pass the text to the callback and dismiss the sheet. Kind 2 and any other kind read a wallet
 * amount and strip non-digits. They pass it to their handler only when it parses and lies within
 * the allowed range, and show a toast otherwise. The body, extra and callback fields hold
 * differently typed objects per kind and are cast in onClick.
 */
package app.sms.ui;

import app.util.PersianDigits;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;


import app.ui.MiteTroMainBinding;
import app.ui.ToolbarBinding;

import app.mitetro.MainFragmentResultHandler;

import com.taldetor.sms.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.dispatch.DispatchHolder;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import app.home.HomeActionHandler;

import java.text.NumberFormat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import text.NumberParseKt;
import text.StringUtils;


public final class FormSubmitListener implements View.OnClickListener {
    public final Fragment host;
    public final Object body;
    public final Function1 callback;
    public final Object extra;
    /**
     * 0 and 1 are text forms, and 2 and every other value are the amount form; the casts in
     * onClick must match what the constructor was given for that kind.
     */
    public final int kind;

    /**
     * Always builds kind 1, with the sheet stored as extra.
     */
    public FormSubmitListener(ToolbarBinding toolbarBinding, Fragment fragment, Function1 callback, BottomSheetDialog sheetDialog) {
        this.kind = 1;
        this.body = toolbarBinding;
        this.host = fragment;
        this.callback = callback;
        this.extra = sheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                String str;
                DispatchHolder dispatchHolder = (DispatchHolder) this.body;
                BottomSheetDialog loadingDialog = (BottomSheetDialog) this.extra;
                Fragment fragment = this.host;
                Function1 callback = this.callback;
                // The holder's primary slot must be a TextInputEditText and its secondary slot a
                // TextInputLayout, or the casts fail.
                Editable text = ((TextInputEditText) dispatchHolder.primary).getText();
                if (text != null) {
                    str = text.toString();
                } else {
                    str = null;
                }
                String trim = StringUtils.trim(str != null ? str : "").toString();
                // Whitespace-only titles trim to empty and get the required-title error on the
                // layout.
                if (trim.length() == 0) {
                    ((TextInputLayout) dispatchHolder.secondary).setError(fragment.getString(R.string.phonebook_error_title_required));
                    return;
                }
                // The sheet is dismissed before the callback gets the title, whereas kind 1 calls
                // the callback first.
                loadingDialog.dismiss();
                callback.invoke(trim);
                return;
            case 1:
                String str2;
                ToolbarBinding toolbarBinding = (ToolbarBinding) this.body;
                BottomSheetDialog loadingDialog2 = (BottomSheetDialog) this.extra;
                Fragment fragment2 = this.host;
                Function1 callback2 = this.callback;
                TextInputEditText textInputEditText = (TextInputEditText) toolbarBinding.inputField;
                Editable text2 = textInputEditText.getText();
                if (text2 != null) {
                    str2 = text2.toString();
                } else {
                    str2 = null;
                }
                if (str2 == null) {
                    str2 = "";
                }
                // Whitespace-only input trims to empty and is rejected, and focus returns to the
                // field so the user can correct it.
                String valueOf = String.valueOf(StringUtils.trim(str2));
                if (valueOf.length() == 0) {
                    ((TextInputLayout) toolbarBinding.content).setError(fragment2.getString(R.string.default_sms_error_field_required));
                    textInputEditText.requestFocus();
                    return;
                } else {
                    callback2.invoke(valueOf);
                    // Dismissed after the callback, so the callback runs while the sheet is still
                    // showing.
                    loadingDialog2.dismiss();
                    return;
                }
            case 2:
                String str3;
                MiteTroMainBinding composeCallback = (MiteTroMainBinding) this.body;
                NumberFormat numberFormat = (NumberFormat) this.extra;
                HomeActionHandler homeActionHandler = (HomeActionHandler) this.callback;
                Fragment fragment3 = this.host;
                Editable text3 = ((TextInputEditText) composeCallback.amountInput).getText();
                if (text3 != null) {
                    str3 = text3.toString();
                } else {
                    str3 = null;
                }
                // All non-digit characters are dropped, so "1,000,000" becomes 1000000.
                String normalize = PersianDigits.toAsciiDigits(str3 != null ? str3 : "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < normalize.length(); i++) {
                    char charAt = normalize.charAt(i);
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                String sb2 = sb.toString();
                // No digits at all, including an empty field, shows the required-amount toast.
                if (sb2.length() == 0) {
                    Toast.makeText(fragment3.requireContext(), (int) R.string.home_wallet_error_required, Toast.LENGTH_SHORT).show();
                    return;
                }
                Long parseLong = NumberParseKt.parseLong(sb2);
                // A null parse shows the invalid-amount toast and skips the range check.
                if (parseLong == null) {
                    Toast.makeText(fragment3.requireContext(), (int) R.string.home_wallet_error_invalid, Toast.LENGTH_SHORT).show();
                    return;
                } else if (parseLong.longValue() < 50000 || parseLong.longValue() > 500000000) {
                    // Bounds are inclusive, so 50000 and 500000000 pass and 49999 fails; the
                    // message shows both bounds formatted with the given NumberFormat.
                    Toast.makeText(fragment3.requireContext(), fragment3.getString(R.string.home_wallet_error_range, numberFormat.format(50000L), numberFormat.format(500000000L)), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    homeActionHandler.invoke(parseLong);
                    return;
                }
            // Same validation as kind 2, differing only in the handler type the callback is cast
            // to.
            default:
                String str4;
                MiteTroMainBinding composeCallback2 = (MiteTroMainBinding) this.body;
                NumberFormat numberFormat2 = (NumberFormat) this.extra;
                MainFragmentResultHandler mainFragmentResultHandler = (MainFragmentResultHandler) this.callback;
                Fragment fragment4 = this.host;
                Editable text4 = ((TextInputEditText) composeCallback2.amountInput).getText();
                if (text4 != null) {
                    str4 = text4.toString();
                } else {
                    str4 = null;
                }
                String normalize2 = PersianDigits.toAsciiDigits(str4 != null ? str4 : "");
                StringBuilder sb3 = new StringBuilder();
                for (int i2 = 0; i2 < normalize2.length(); i2++) {
                    char charAt2 = normalize2.charAt(i2);
                    if (Character.isDigit(charAt2)) {
                        sb3.append(charAt2);
                    }
                }
                String sb4 = sb3.toString();
                if (sb4.length() == 0) {
                    Toast.makeText(fragment4.requireContext(), (int) R.string.home_wallet_error_required, Toast.LENGTH_SHORT).show();
                    return;
                }
                Long parseLong2 = NumberParseKt.parseLong(sb4);
                if (parseLong2 == null) {
                    Toast.makeText(fragment4.requireContext(), (int) R.string.home_wallet_error_invalid, Toast.LENGTH_SHORT).show();
                    return;
                } else if (parseLong2.longValue() < 50000 || parseLong2.longValue() > 500000000) {
                    Toast.makeText(fragment4.requireContext(), fragment4.getString(R.string.home_wallet_error_range, numberFormat2.format(50000L), numberFormat2.format(500000000L)), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    mainFragmentResultHandler.invoke(parseLong2);
                    return;
                }
        }
    }

    /**
     * General constructor: kind picks the branch, and obj, obj2 and callback must have the types
     * that branch casts them to.
     */
    public FormSubmitListener(Object obj, Fragment fragment, Object obj2, Function1 callback, int i) {
        this.kind = i;
        this.body = obj;
        this.host = fragment;
        this.extra = obj2;
        this.callback = callback;
    }
}
