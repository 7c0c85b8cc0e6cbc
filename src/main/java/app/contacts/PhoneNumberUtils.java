/*
 * Text helpers for contacts. scriptOf classifies the script of the first non-blank character, and
 * normalizePhone reduces a number to digits and plus signs, replacing a leading +98, 0098 or long
 * 98 prefix with 0.
 */
package app.contacts;

import app.util.PersianDigits;
import text.NumberParseKt;

import text.StringUtils;


public final class PhoneNumberUtils {
    // Returns 0 for a Latin first letter, 1 for an Arabic-script one, 2 otherwise.
    public static final int scriptOf(String text) {
        String trimmed = StringUtils.trim(text).toString();
        Character first;
        if (trimmed.length() == 0) {
            first = null;
        } else {
            first = trimmed.charAt(0);
        }
        if (first != null) {
            char c1 = first;
            // '[' and '{' follow 'Z' and 'z', so these bounds cover exactly A-Z and a-z. A blank
            // string has no first character and gives 2.
            if ('A' <= c1 && c1 < '[' || 'a' <= c1 && c1 < '{') {
                return 0;
            }
            if ('\u0600' <= c1 && c1 < '\u0700') {
                return 1;
            }
        }
        return 2;
    }

    public static final String normalizePhone(String input) {
        StringBuilder builder = new StringBuilder(input.length());
        String normalized = PersianDigits.toAsciiDigits(input);
        int index = 0;
        for (int index2 = normalized.length(); index < index2; ++index) {
            char c1 = normalized.charAt(index);
            // ':' follows '9', so this test accepts ASCII 0-9 only, after toAsciiDigits has run. A
            // plus sign is kept wherever it appears.
            boolean digit = c1 >= '0' && c1 < ':';
            if (digit || c1 == '+') {
                builder.append(c1);
            }
        }
        String result = builder.toString();
        if (result.length() == 0) {
            return "";
        }
        // For example, +98 21 1234 gives 0211234, 981234567890 (12 characters) gives 01234567890,
        // and 9812345 is too short and stays as it is.
        return NumberParseKt.startsWith(result, "+98", false) ? "0" + result.substring(3) : (NumberParseKt.startsWith(result, "0098", false) ? "0" + result.substring(4) : (NumberParseKt.startsWith(result, "98", false) && result.length() >= 12 ? "0" + result.substring(2) : result));
    }
}
