/*
 * Static Java wrappers over Kotlin string functions, plus a digit normalizer and a builder helper.
 * Each call stands alone and no state is shared.
 */
package text;

import app.util.PersianDigits;
import kotlin.text.StringsKt;

/** The Kotlin string functions that the decompiled code calls by name. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Persian and Arabic digits as ASCII digits (PersianDigits.toAsciiDigits). */
    public static String normalize(String s) {
        return PersianDigits.toAsciiDigits(s);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        // Checked here rather than delegated, so a null string counts as empty instead of failing.
        return s == null || s.length() == 0;
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static String removePrefix(String s, CharSequence prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static String substringBefore(String s, String delimiter) {
        // When delimiter does not occur, the whole of s is returned.
        return StringsKt.substringBefore(s, delimiter, s);
    }

    public static String substringAfter(String s, String delimiter, String missing) {
        return StringsKt.substringAfter(s, delimiter, missing);
    }

    public static String substringAfterLast(String s, char delimiter, String missing) {
        return StringsKt.substringAfterLast(s, delimiter, missing);
    }

    public static int lastIndexOf(CharSequence s, char c, int startIndex, int flags) {
        // When flags has bit value 2 set, startIndex is ignored and the search starts from the
        // last character. Case is never ignored. For example, "a.b.c" with '.' and flags 2 gives
        // 3, and -1 means not found.
        return StringsKt.lastIndexOf(s, c, (flags & 2) != 0 ? StringsKt.getLastIndex(s) : startIndex, false);
    }

    public static String truncate(int maxLength, String s) {
        // The length comes first. A string shorter than maxLength comes back whole, and a negative
        // maxLength throws.
        return StringsKt.take(s, maxLength);
    }

    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        // Appends to the caller's builder, so the returned text includes anything already in it.
        // For example, "Item(" plus 4 and ")" gives "Item(4)".
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
