/*
 * Turns raw JSON response bodies from an SMS service into SmsCost and SendRequestResult values.
 * Both public parse methods parse the body, pass the root object through assertSuccess, and then
 * read the "data" field. That field may arrive as a number, a numeric string or an object that
 * uses one of several alternative key names. optLongFirst and optStringNonBlank try keys in the
 * order they are given, so that order sets which key wins. The parser holds no state beyond the
 * shared INSTANCE.
 */
package api.response;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import errors.ErrorReporter;
import json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import sms.SendRequestResult;
import sms.SmsCost;
import text.NumberParseKt;
import text.StringUtils;

public final class SmsResponseParser {

    public static final SmsResponseParser INSTANCE = new SmsResponseParser();

    private SmsResponseParser() {
    }

    /**
     * The total comes from data itself when data is a number, else from the first usable cost key
     * inside a data object, else from a trimmed numeric string; any other shape, including a
     * missing data field, gives 0. For example, data {"total":"120","cost":90} yields 120, because
     * price_amount and priceAmount are absent and "total" is tried before "cost".
     */
    public final SmsCost parseCost(String rawBody) {
        JSONObject root = JsonUtils.parseJson(rawBody, rawBody);
        assertSuccess(root);
        Object dataField = root.opt("data");
        JSONObject dataJson = null;
        if (dataField instanceof JSONObject) {
            dataJson = (JSONObject) dataField;
        }
        Long totalRaw = null;
        if (dataField instanceof Number) {
            totalRaw = ((Number) dataField).longValue();
        }
        long totalCost;
        if (totalRaw != null) {
            totalCost = totalRaw;
        } else if (dataJson != null) {
            totalRaw = optLongFirst(
                    dataJson,
                    "price_amount",
                    "priceAmount",
                    "total",
                    "total_cost",
                    "totalCost",
                    "cost",
                    "amount");
            if (totalRaw != null) {
                totalCost = totalRaw;
            } else if (dataField instanceof String) {
                Number parsed =
                        NumberParseKt.toLongOrNull(
                                StringUtils.trim((String) dataField).toString());
                totalCost = parsed != null ? parsed.longValue() : 0L;
            } else {
                totalCost = 0L;
            }
        } else if (dataField instanceof String) {
            Number parsed =
                    NumberParseKt.toLongOrNull(
                            StringUtils.trim((String) dataField).toString());
            totalCost = parsed != null ? parsed.longValue() : 0L;
        } else {
            totalCost = 0L;
        }

        // These optional fields stay null unless data is an object; unlike the total they have no
        // zero default, so null means the server did not supply them.
        Long pricePerMessage = null;
        Integer segmentCount = null;
        String currency = null;
        if (dataJson != null) {
            pricePerMessage =
                    optLongFirst(
                            dataJson,
                            "price_per_message",
                            "pricePerMessage",
                            "per_message",
                            "perMessage",
                            "unit_price",
                            "unitPrice");
            Long segments =
                    optLongFirst(
                            dataJson,
                            "segment_count",
                            "segmentCount",
                            "parts",
                            "pages",
                            "pdu_count",
                            "pduCount");
            if (segments != null) {
                // The long is narrowed with a plain cast, so a value outside the int range wraps
                // instead of failing.
                segmentCount = (int) (long) segments;
            }
            // "currency" is preferred over "unit"; blank values and the literal text "null" are
            // skipped.
            currency = optStringNonBlank(dataJson, "currency", "unit");
        }
        return new SmsCost(totalCost, pricePerMessage, segmentCount, currency);
    }

    /**
     * The request id comes from a numeric data, a trimmed numeric string, or the first usable of
     * id, send_request_id and sendRequestId in a data object. Every other shape, including missing
     * data or unparsable text, yields id 0 rather than an error.
     */
    public final SendRequestResult parseSendSimple(String rawBody) {
        JSONObject root = JsonUtils.parseJson(rawBody, rawBody);
        assertSuccess(root);
        Object dataField = root.opt("data");
        long requestId = 0L;
        if (dataField instanceof Number) {
            requestId = ((Number) dataField).longValue();
        } else if (dataField instanceof String) {
            Number parsed =
                    NumberParseKt.toLongOrNull(
                            StringUtils.trim((String) dataField).toString());
            requestId = parsed != null ? parsed.longValue() : 0L;
        } else if (dataField instanceof JSONObject) {
            Long fromObject =
                    optLongFirst((JSONObject) dataField, "id", "send_request_id", "sendRequestId");
            requestId = fromObject != null ? fromObject : 0L;
        }
        return new SendRequestResult(requestId);
    }

    /**
     * A missing or blank status counts as success, as does "success" in any letter case. Any other
     * status always throws IllegalStateException through ErrorReporter.check, with the text taken from "message", else
     * "messages", else the fixed code.
     */
    private void assertSuccess(JSONObject root) {
        String status = root.optString("status");
        if (StringUtils.isBlank(status)) {
            return;
        }
        if (status.equalsIgnoreCase("success")) {
            return;
        }
        String msg = JsonUtils.optTrimmedString(root, "message");
        // A message that is empty or equals the text "null" falls through to "messages", so
        // {"status":"error","message":"null","messages":["a"]} reports "a".
        if (msg.length() > 0 && !Intrinsics.areEqual(msg, "null")) {
            ErrorReporter.check(msg);
            return;
        }
        Object messages = root.opt("messages");
        String message;
        if (messages instanceof String) {
            String text =
                    StringUtils.trim((String) messages).toString();
            message = StringUtils.isBlank(text) ? "sms_request_failed" : text;
        } else if (messages instanceof JSONArray) {
            // Each entry is trimmed, empty entries are dropped, and the rest are joined with
            // newlines; the final trim removes the trailing newline. For example, [" bad number",
            // "", "too long "] becomes "bad number\ntoo long".
            StringBuilder sb = new StringBuilder();
            JSONArray array = (JSONArray) messages;
            for (int i = 0; i < array.length(); i++) {
                String line = array.optString(i);
                String trimmed = StringUtils.trim(line).toString();
                if (trimmed.length() > 0) {
                    sb.append(trimmed).append('\n');
                }
            }
            String joined = StringUtils.trim(sb.toString()).toString();
            if (StringUtils.isBlank(joined)) {
                message = "sms_request_failed";
            } else {
                message = joined;
            }
        } else if (messages instanceof JSONObject) {
            // Keys are visited in the order the JSONObject iterator gives; string values and the
            // entries of array values are both collected, and values of other types are ignored.
            StringBuilder sb = new StringBuilder();
            JSONObject mapping = (JSONObject) messages;
            Iterator<String> keys = mapping.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = mapping.opt(key);
                if (value instanceof String) {
                    String strVal = (String) value;
                    if (!StringUtils.isBlank(strVal)) {
                        sb.append(StringUtils.trim(strVal).toString())
                                .append('\n');
                    }
                } else if (value instanceof JSONArray) {
                    JSONArray values = (JSONArray) value;
                    for (int i = 0; i < values.length(); i++) {
                        String line = values.optString(i);
                        String trimmed = StringUtils.trim(line).toString();
                        if (trimmed.length() > 0) {
                            sb.append(trimmed).append('\n');
                        }
                    }
                }
            }
            String joined = StringUtils.trim(sb.toString()).toString();
            if (StringUtils.isBlank(joined)) {
                message = "sms_request_failed";
            } else {
                message = joined;
            }
        } else {
            // Reached when "messages" is absent or of another type. "message" already failed the
            // test above, so this gives the fixed code unless "message" held the text "null",
            // which is then passed on as it stands.
            String fallback = JsonUtils.optTrimmedString(root, "message");
            if (StringUtils.isBlank(fallback)) {
                message = "sms_request_failed";
            } else {
                message = fallback;
            }
        }
        ErrorReporter.check(message);
    }

    /**
     * Keys are tried in order, and missing or JSON-null keys are skipped. Numbers are truncated to
     * long, and a string counts only if it parses after trimming, so {"a":"x","b":5} with keys a,
     * b gives 5. Returns null when no key qualifies.
     */
    private Long optLongFirst(
            JSONObject json,
            String... keys) {
        for (String key : keys) {
            if (!json.has(key) || json.isNull(key)) {
                continue;
            }
            Object value = json.opt(key);
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            if (value instanceof String) {
                Number parsed =
                        NumberParseKt.toLongOrNull(
                                StringUtils.trim((String) value).toString());
                if (parsed != null) {
                    return parsed.longValue();
                }
            }
        }
        return null;
    }

    /**
     * Returns the first trimmed value that is neither empty nor the text "null", and null when no
     * key has one.
     */
    private String optStringNonBlank(
            JSONObject json,
            String... keys) {
        for (String key : keys) {
            if (!json.has(key) || json.isNull(key)) {
                continue;
            }
            String value = JsonUtils.optTrimmedString(json, key);
            if (value.length() > 0 && !Intrinsics.areEqual(value, "null")) {
                return value;
            }
        }
        return null;
    }
}
