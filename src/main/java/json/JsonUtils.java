/*
 * Adds nothing to AppUtils, and its private constructor leaves only the inherited static members
 * usable.
 */
package json;

import util.AppUtils;

/** The response parsers' JSON helpers (util.AppUtils) under the name the SMS, ticket, register and send-request parsers call. */
public final class JsonUtils extends AppUtils {
    private JsonUtils() {
    }
}
