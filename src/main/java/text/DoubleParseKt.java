/*
 * Parses text as a Double and gives null instead of throwing for text that is not a number; both
 * methods return the same result.
 */
package text;

import kotlin.text.StringsKt;

/** Kotlin's toDoubleOrNull, under the names the decompiled code calls. */
public final class DoubleParseKt {
    private DoubleParseKt() {
    }

    public static Double toDoubleOrNull(String s) {
        return StringsKt.toDoubleOrNull(s);
    }

    public static Double parseDoubleOrNull(String s) {
        return toDoubleOrNull(s);
    }
}
