/*
 * Input filter that lets only ASCII letters a–z, A–Z and digits 0–9 into a field, dropping every
 * other character from each insertion.
 */
package app.sms.ui;

import android.text.InputFilter;
import android.text.Spanned;

public final class AlphanumericInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        if (charSequence == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i5 = i; i5 < i2; i5++) {
            char charAt = charSequence.charAt(i5);
            if (('a' <= charAt && charAt < '{') || (('A' <= charAt && charAt < '[') || ('0' <= charAt && charAt < ':'))) {
                sb.append(charAt);
            }
        }
        if (sb.length() == 0 && i2 > i) {
            return "";
        }
        // Null keeps the source unchanged when nothing was dropped; pasting "a-1" returns "a1",
        // and "--" returns "" so nothing is inserted.
        if (sb.length() == i2 - i) {
            return null;
        }
        return sb;
    }
}
