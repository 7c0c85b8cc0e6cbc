/*
 * Input goes through three stages in normalizePhone: digits are mapped to ASCII, a character
 * filter keeps digits and tolerates common separators, and then the prefix is rewritten and the
 * final shape checked. normalizeNumber and normalize add nothing of their own, so every screen
 * gets identical results. The class holds no state, and its private constructor blocks instances.
 */
package app.phone;

import app.util.PersianDigits;

/**
 * The app's one mobile-number normaliser: any way of writing an Iranian mobile number (Persian or
 * Arabic digits, spaces and dashes, +98 / 0098 / 98 prefixes, or the ten digits without the
 * leading zero) becomes its canonical 11-digit form 09XXXXXXXXX; anything that is not a mobile
 * number gives null.
 */
public final class StreamCopier {
    private StreamCopier() {
    }

    /** normalizePhone under the name the to-number screen uses. */
    public static String normalizeNumber(String input) {
        return normalizePhone(input);
    }

    /** normalizePhone under the name the group screens use. */
    public static String normalize(String input) {
        return normalizePhone(input);
    }

    public static String normalizePhone(String input) {
        if (input == null) {
            return null;
        }
        // Non-ASCII digits are mapped first so that the '0'..'9' test below keeps them. Without
        // this step, a number typed in Persian digits would be rejected.
        String text = PersianDigits.toAsciiDigits(input);
        StringBuilder digits = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (c == '+' && digits.length() == 0) {
                // A leading plus only marks the country code that follows.
                continue;
            } else if (!Character.isWhitespace(c) && c != '-' && c != '(' && c != ')' && c != '.') {
                // Any other character rejects the whole input instead of being dropped. This
                // includes a letter and a plus that comes after a digit.
                return null;
            }
        }
        String number = digits.toString();
        // Traced: "+98 912-345-6789" filters to 989123456789 (12 digits) and becomes 09123456789,
        // and "9123456789" (10 digits) gains a leading 0. A 0098 prefix is rewritten whatever the
        // length, so a wrong length is caught only by the check below.
        if (number.startsWith("0098")) {
            number = "0" + number.substring(4);
        } else if (number.startsWith("98") && number.length() == 12) {
            number = "0" + number.substring(2);
        } else if (number.startsWith("9") && number.length() == 10) {
            number = "0" + number;
        }
        // Only 11 digits starting with 09 pass. Input made only of separators leaves an empty
        // string and so gives null.
        return number.length() == 11 && number.startsWith("09") ? number : null;
    }
}
