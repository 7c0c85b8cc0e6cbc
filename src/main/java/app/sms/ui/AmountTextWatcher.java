/*
 * Keeps an amount field limited to digits no larger than a maximum, reformatting accepted input
 * through a caller-supplied formatter and reverting rejected edits. The constructor attaches the
 * watcher to its field. setAmount writes a value from code, and afterTextChanged handles each user
 * edit. Both detach the watcher while they rewrite the text, so their own setText calls do not
 * re-enter afterTextChanged. Both also record the resulting text in lastValidText, which a
 * rejected edit falls back to.
 */
package app.sms.ui;

import app.util.PersianDigits;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.util.AppUtils;

import text.NumberParseKt;


public final class AmountTextWatcher implements TextWatcher {
    public final EditText editText;
    public final Function1 formatter;
    public final long maxAmount;
    /**
     * Text restored when an edit is rejected; empty until the first accepted value.
     */
    public String lastValidText = "";

    public AmountTextWatcher(EditText editText, long j, Function1 callback) {
        this.editText = editText;
        this.maxAmount = j;
        this.formatter = callback;
        editText.addTextChangedListener(this);
    }

    /** The watched field (editText). */
    public final EditText getTextView() {
        return editText;
    }

    /** The last accepted text (lastValidText). */
    public final String getLastText() {
        return lastValidText;
    }

    public final void setLastText(String text) {
        this.lastValidText = text;
    }

    /** setAmount under the name the bulk SMS screen uses. */
    public final void setValue(long j) {
        setAmount(j);
    }

    public final void setAmount(long j) {
        EditText editText = this.editText;
        editText.removeTextChangedListener(this);
        // Values outside 0..maxAmount are pulled to the nearest bound, so with a maximum of 1000,
        // setAmount(5000) shows the formatting of 1000.
        long clamped = AppUtils.coerceInLong(j, 0, this.maxAmount);
        Object formatted = this.formatter.invoke(Long.valueOf(clamped));
        // A callback that gives no text (the bulk SMS rows' callback only hears the amount) writes
        // the digits.
        String str = formatted instanceof String ? (String) formatted : String.valueOf(clamped);
        editText.setText(str);
        editText.setSelection(str.length());
        this.lastValidText = str;
        editText.addTextChangedListener(this);
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Long parseLong;
        String obj;
        EditText editText = this.editText;
        editText.removeTextChangedListener(this);
        try {
            String str = null;
            if (editable != null) {
                str = editable.toString();
            }
            if (str == null) {
                str = "";
            }
            // Digits are normalized through PersianDigits before all non-digit characters are
            // stripped, so "1,250" becomes "1250".
            String normalize = PersianDigits.toAsciiDigits(str);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < normalize.length(); i++) {
                char charAt = normalize.charAt(i);
                if (Character.isDigit(charAt)) {
                    sb.append(charAt);
                }
            }
            String sb2 = sb.toString();
            // With no digits left, the field is cleared only if it held something, which avoids a
            // needless setText on already empty text, and the accepted text becomes empty.
            if (sb2.length() == 0) {
                if (str.length() > 0) {
                    editText.setText("");
                    editText.setSelection(0);
                }
                this.lastValidText = "";
                return;
            }
            parseLong = NumberParseKt.parseLong(sb2);
            // A null parse or a value above maxAmount falls through to the revert below; with
            // maxAmount 1000, typing "1500" restores the previous text.
            if (parseLong != null && parseLong.longValue() <= this.maxAmount) {
                Object formatted = this.formatter.invoke(parseLong);
                // A callback that gives no text leaves the digits as typed.
                String str2 = formatted instanceof String ? (String) formatted : sb2;
                // The field is rewritten only when formatting changed the text, and lastValidText
                // is then read back from the field.
                if (!Intrinsics.areEqual(str2, str)) {
                    editText.setText(str2);
                }
                Editable text = editText.getText();
                editText.setSelection(text != null ? text.length() : 0);
                Editable text2 = editText.getText();
                if (text2 == null || (obj = text2.toString()) == null) {
                    obj = "";
                }
                this.lastValidText = obj;
                return;
            }
            // Unparsable or above the maximum: restore the last accepted text
            editText.setText(this.lastValidText);
            Editable text3 = editText.getText();
            editText.setSelection(AppUtils.coerceInInt(text3 != null ? text3.length() : 0, 0, text3 != null ? text3.length() : 0));
        } finally {
            // Runs on every exit path, including the early returns, so the watcher is always
            // re-attached.
            editText.addTextChangedListener(this);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
