/*
 * Forwards JSON and text helpers to MiteTroUtils so parsers can call them through this class or a
 * subclass; no state is kept.
 */
package util;

import app.quavovio.MiteTroUtils;

import org.json.JSONObject;

/**
 * The JSON reading helpers of the response parsers, under the name these parsers call them by (MiteTroUtils
 * holds them); ParseUtils and json.JsonUtils are the same helpers under the other parsers' names.
 */
public class AppUtils {
    /**
     * Protected rather than private, so that ParseUtils can extend it.
     */
    protected AppUtils() {
    }

    /** The key's string, trimmed; "" when the key is missing. */
    public static String optTrimmedString(JSONObject json, String key) {
        return MiteTroUtils.optTrimmedString(json, key);
    }

    /** The body parsed as a JSON object; a parse failure is thrown as it is. */
    public static JSONObject parseJson(String body, String text) {
        return MiteTroUtils.parseJson(body, text);
    }

    /** Appends value and suffix to the builder and returns its text (a toString's ending). */
    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        return MiteTroUtils.appendIntAndString(sb, value, suffix);
    }

    /**
     * Identical to appendIntAndString. For example, a builder holding "Page(" with 3 and ")" gives
     * "Page(3)".
     */
    public static String appendAndBuild(StringBuilder sb, int value, String suffix) {
        return appendIntAndString(sb, value, suffix);
    }
}
