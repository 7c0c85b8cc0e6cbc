/*
 * Holds the UTF-8 charset as a single shared constant, and the class cannot be instantiated.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Kotlin's Charsets.UTF_8 under the name the backup check reads it by. */
public final class Encodings {
    public static final Charset charset = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
