/*
 * Static Java wrappers over Kotlin's string parsing and comparison, each one a single delegating
 * call.
 */
package text;

import kotlin.text.StringsKt;

/** The Kotlin number-parsing and comparison functions that the decompiled code calls by name. */
public final class NumberParseKt {
    private NumberParseKt() {
    }

    public static Integer toIntOrNull(String s) {
        // Text that overflows an int, such as "2147483648", gives null.
        return StringsKt.toIntOrNull(s);
    }

    public static Long toLongOrNull(String s) {
        return StringsKt.toLongOrNull(s);
    }

    public static Long parseLong(String s) {
        // Unlike Long.parseLong, this never throws: text that is not a number, or that overflows a
        // long, gives null.
        return StringsKt.toLongOrNull(s);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static String replace(String s, String oldValue, String newValue) {
        // Every occurrence is replaced, and the match is case-sensitive.
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        // Despite the name, case is ignored only when ignoreCase is true; equalsText makes the
        // same call.
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean equalsText(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }
}
