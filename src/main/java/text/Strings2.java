/*
 * Strips the common leading indent of a multi-line string and drops a blank first and last line.
 */
package text;

import kotlin.text.StringsKt;

/** Kotlin's trimIndent under the name the backup restore calls. */
public final class Strings2 {
    private Strings2() {
    }

    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }
}
