/*
 * Turns the phone-line list response into PhoneLine items. The status is checked first, with
 * failure text taken from messages (a string or an array) or from message. The list is then taken
 * from data itself or from its items, data or lines keys. Each entry is read through firstNonBlank
 * and optAnyBool, which try several key spellings in order. The parser keeps no state.
 */
package api.response;

import builders.ItemBuffer;
import lists.ListBuilder;
import errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import n3.PhoneLine;
import text.StringUtils;
import util.AppUtils;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

// Parses the phone-line list envelope
//   { "status": "success", "data": { "items": [ { "number": "...", "is_dedicated": true }, ... ] } }
// into PhoneLine items.
// Parsing only - no HTTP, no UI.
public final class LineParser {
    public static final LineParser INSTANCE = new LineParser();

    private LineParser() {}

    private static void assertSuccess(JSONObject json) {
        String status = json.optString("status");
        boolean successLike = StringUtils.isBlank((CharSequence) status)
                || status.equalsIgnoreCase("success");
        if (!successLike) {
            Object messages = json.opt("messages");
            String msg;
            if (messages instanceof String) {
                // A string form of messages is used as it is after trimming.
                msg = StringUtils.trim((String) messages).toString();
            } else if (messages instanceof JSONArray) {
                // Non-empty trimmed entries, one per line
                JSONArray array = (JSONArray) messages;
                StringBuilder joined = new StringBuilder();
                for (int i = 0; i < array.length(); i++) {
                    String line = StringUtils.trim(array.optString(i)).toString();
                    if (line.length() > 0) {
                        joined.append(line);
                        joined.append('\n');
                    }
                }
                msg = StringUtils.trim(joined.toString()).toString();
            } else {
                msg = AppUtils.optTrimmedString(json, "message");
            }
            String finalMsg = StringUtils.isBlank((CharSequence) msg) ? "lines_request_failed" : msg;
            ErrorReporter.check(finalMsg);
        }
    }

    private static String firstNonBlank(JSONObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key) && !json.isNull(key)) {
                String value = AppUtils.optTrimmedString(json, key);
                // Skips values that trim to empty or to the literal text "null" and moves on to
                // the next key.
                if (((CharSequence) value).length() > 0 && !Intrinsics.areEqual(value, "null")) return value;
            }
        }
        return null;
    }

    /**
     * Numbers count as true when their int value is nonzero. Strings match true/1 or false/0,
     * ignoring case. Any other string, such as "yes", falls through to the next key, and null
     * means no key matched.
     */
    private static Boolean optAnyBool(JSONObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key) && !json.isNull(key)) {
                Object v = json.opt(key);
                if (v instanceof Boolean) return (Boolean) v;
                if (v instanceof Number) return ((Number) v).intValue() != 0;
                if (v instanceof String) {
                    String t = StringUtils.trim((String) v).toString().toLowerCase(Locale.ROOT);
                    if (t.equals("true") || t.equals("1")) return true;
                    if (t.equals("false") || t.equals("0")) return false;
                }
            }
        }
        return null;
    }

    public final List<PhoneLine> parseLineList(String raw) {
        JSONObject json = AppUtils.parseJson(raw, raw);
        assertSuccess(json);

        Object dataNode = json.opt("data");
        JSONArray items;
        if (dataNode instanceof JSONArray) {
            items = (JSONArray) dataNode;
        } else if (dataNode instanceof JSONObject) {
            JSONObject o = (JSONObject) dataNode;
            items = o.optJSONArray("items");
            if (items == null) items = o.optJSONArray("data");
            if (items == null) items = o.optJSONArray("lines");
            if (items == null) items = new JSONArray();
        } else {
            items = new JSONArray();
        }

        ItemBuffer<PhoneLine> out = ListBuilder.create();
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.optJSONObject(i);
            if (it == null) continue;
            String number = firstNonBlank(it, "number", "line_number", "lineNumber", "phone", "phone_number");
            // Entries without a number are dropped. The number also stands in for a missing id.
            if (number == null) continue;
            String id = firstNonBlank(it, "id", "line_id", "lineId");
            boolean isDedicated = false;
            {
                Boolean dedicated = optAnyBool(it, "is_dedicated", "isDedicated", "dedicated");
                // A missing or unrecognized flag means the line is not dedicated.
                isDedicated = dedicated != null ? (boolean) dedicated : false;
            };
            out.add(new PhoneLine(id != null ? id : number, number, isDedicated));
        }
        return ListBuilder.build(out);
    }
}
