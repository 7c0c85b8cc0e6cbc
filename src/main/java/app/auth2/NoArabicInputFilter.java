/*
 * Input filter that removes every character in the Unicode ARABIC block from text being inserted,
 * keeping the other characters in their original order.
 */
package app.auth2;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class NoArabicInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
        if (charSequence != null) {
            int allowedLength = sourceEnd - sourceStart;
            StringBuilder allowed = new StringBuilder(allowedLength);
            for (int i = sourceStart; i < sourceEnd; i++) {
                char c = charSequence.charAt(i);
                if (!Intrinsics.areEqual(Character.UnicodeBlock.of(c), Character.UnicodeBlock.ARABIC)) {
                    allowed.append(c);
                }
            }
            // Example: inserting "aپ1" keeps "a1". Its length, 2, differs from 3, so "a1" replaces
            // the inserted text. Returning null, per InputFilter, keeps the insertion unchanged.
            String result = allowed.toString();
            // Only replace the input when something was removed.
            if (result.length() != allowedLength) {
                return result;
            }
        }
        return null;
    }
}
