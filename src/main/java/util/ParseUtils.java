/*
 * Adds nothing to AppUtils, and the private constructor keeps it static-only.
 */
package util;

/** The response parsers' JSON helpers (AppUtils) under the name the account, geo and inbox parsers call. */
public final class ParseUtils extends AppUtils {
    private ParseUtils() {
    }
}
