/*
 * Turns raw LBS request API text into list pages, create results, request details, payment quotes
 * and payment URLs. Each public method gets a JSONObject, checks its status through assertSuccess
 * (parseDetail only when the object looks like an envelope), and then reads from the "data" object
 * or from the root. Values are read through the opt* helpers, which try keys in order and fall
 * through to the next key when a value is missing, null or unparseable. Order id and price are
 * looked up first in a nested order, invoice or factor object and then on the surrounding object.
 * The parser keeps no state, so the single INSTANCE can be shared.
 */
package api.response;

import builders.ItemBuffer;
import lists.ListBuilder;
import errors.ErrorReporter;
import app.lbs2.LbsCreateResult;
import app.lbs2.LbsOrderPaymentQuote;
import app.lbs2.LbsRequestDetail;
import app.lbs2.LbsRequestListPage;
import app.lbs2.LbsRequestSummary;
import text.DoubleParseKt;
import text.NumberParseKt;
import text.StringUtils;
import util.AppUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses LBS request API responses.
 *
 * Accepts wrapped envelopes ({@code { status, data, message }}) as well as bare
 * objects, and several alternative field names for each value.
 *
 * Errors: if the envelope indicates a non-success status, the envelope's message
 * is passed to {@link ErrorReporter#fail}.
 */
public final class LbsParser {
    public static final LbsParser INSTANCE = new LbsParser();

    private LbsParser() {}

    /**
     * A blank or missing status counts as success, so bare objects without a status pass. Any
     * status not equal to "success" (ignoring case) sends the trimmed message to
     * ErrorReporter.check, or "lbs_request_failed" when that message is blank.
     */
    private static void assertSuccess(JSONObject json) {
        String status = json.optString("status");
        boolean successLike = StringUtils.isBlank((CharSequence) status) ||
                status.equalsIgnoreCase("success");
        if (!successLike) {
            String message = AppUtils.optTrimmedString(json, "message");
            String finalMessage = StringUtils.isBlank((CharSequence) message) ? "lbs_request_failed" : message;
            ErrorReporter.check(finalMessage);
        }
    }

    /**
     * Returns the value of the first key that is present, non-null and convertible. Numbers are
     * truncated to long, so 12.9 gives 12, and strings are trimmed before toLongOrNull. An
     * unparseable string does not end the search, so {"lbs_id":"x","id":7} yields 7. Returns null
     * when no key qualifies.
     */
    private static Long optLongValue(JSONObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key)) {
                {
                    if (!json.isNull(key)) {
                        {
                            Object value = json.opt(key);
                            if (value instanceof Number) return ((Number) value).longValue();
                            else if (value instanceof String) {
                                Long n = NumberParseKt.toLongOrNull(StringUtils.trim((String) value).toString());
                                if (n != null) return n;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Amount extractor for money values.
     *
     * Keeps a leading minus sign and only ASCII, Extended Arabic-Indic and Arabic-Indic digits
     * before any decimal point (so thousands separators such as "8,500" are dropped) and
     * parses the result.
     */
    private static Long toMoneyLongOrNull(String raw) {
        StringBuilder sb = new StringBuilder(raw.length());
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            boolean isAsciiDigit = ('0' <= c && c < ':');
            // A leading minus sign is kept and reading stops at a decimal point. Every other
            // character is dropped. So "8,500" gives 8500, and "-12.50" gives -12.
            if (isAsciiDigit) {
                sb.append(c);
            } else if (c == '-' && sb.length() == 0) {
                sb.append(c);
            } else if (c == '.') {
                break;
            } else if ('\u06F0' <= c && c < '\u06F9' + 1) {
                // Extended Arabic-Indic digits
                sb.append((char) ('0' + (c - '\u06F0')));
            } else if ('\u0660' <= c && c < '\u0669' + 1) {
                // Arabic-Indic digits
                sb.append((char) ('0' + (c - '\u0660')));
            }
        }
        // Input with no digits leaves "" or "-" here, and that is handed to toLongOrNull as it is.
        return NumberParseKt.toLongOrNull(sb.toString());
    }

    /**
     * Walks the keys the same way as optLongValue, but strings go through toMoneyLongOrNull, so
     * separators are dropped and Arabic-Indic digits are accepted. Numeric JSON values are
     * truncated toward zero.
     */
    private static Long optMoneyValue(JSONObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key)) {
                {
                    if (!json.isNull(key)) {
                        {
                            Object value = json.opt(key);
                            if (value instanceof Number) return ((Number) value).longValue();
                            else if (value instanceof String) {
                                Long n = toMoneyLongOrNull((String) value);
                                if (n != null) return n;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private static Integer optIntValue(JSONObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key)) {
                {
                    if (!json.isNull(key)) {
                        {
                            Object value = json.opt(key);
                            if (value instanceof Number) return ((Number) value).intValue();
                            else if (value instanceof String) {
                                Integer n = NumberParseKt.toIntOrNull(StringUtils.trim(NumberParseKt.replace(
                                        NumberParseKt.replace((String) value, ",", ""),
                                        "\u066c",
                                        ""
                                )).toString());
                                if (n != null) return n;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads a double from a number directly or from a trimmed string. Coordinates read this way
     * stay null in the detail when no key matches.
     */
    private static Double optDoubleValue(JSONObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key)) {
                {
                    if (!json.isNull(key)) {
                        {
                            Object value = json.opt(key);
                            if (value instanceof Number) return ((Number) value).doubleValue();
                            else if (value instanceof String) {
                                Double d = DoubleParseKt.toDoubleOrNull(StringUtils.trim((String) value).toString());
                                if (d != null) return d;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first present, non-null value as text. org.json's optString renders non-string
     * values, so 42 becomes "42". The result is not trimmed and may be empty.
     */
    private static String optStringValue(JSONObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key)) {
                {
                    if (!json.isNull(key)) return json.optString(key);
                }
            }
        }
        return null;
    }

    /**
     * Builds one page of request summaries. "data" may be a bare array, or an object whose list
     * sits under items, data, requests or lbs, tried in that order. Any other shape gives an empty
     * list. Paging fields are read only when "data" is an object.
     */
    public final LbsRequestListPage parseListPage(String raw) {
        JSONObject json = AppUtils.parseJson(raw, raw);
        assertSuccess(json);

        Object dataNode = json.opt("data");
        JSONObject pageJson = dataNode instanceof JSONObject ? (JSONObject) dataNode : null;
        JSONArray items = null;
        if (dataNode instanceof JSONArray) {
            items = (JSONArray) dataNode;
        } else if (dataNode instanceof JSONObject) {
            items = ((JSONObject) dataNode).optJSONArray("items");
            if (items == null) items = ((JSONObject) dataNode).optJSONArray("data");
            if (items == null) items = ((JSONObject) dataNode).optJSONArray("requests");
            if (items == null) items = ((JSONObject) dataNode).optJSONArray("lbs");
        }
        if (items == null) items = new JSONArray();

        ItemBuffer<LbsRequestSummary> out = ListBuilder.create();
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.optJSONObject(i);
            // Entries that are not objects, or that have no usable lbs id, are skipped instead of
            // failing the whole page.
            if (it == null) continue;
            Long lbsId = optLongValue(it, "lbs_id", "lbsId", "id");
            if (lbsId == null) continue;
            JSONObject orderObj = it.optJSONObject("order");
            if (orderObj == null) orderObj = it.optJSONObject("invoice");
            if (orderObj == null) orderObj = it.optJSONObject("factor");
            Long orderId = orderObj != null ? optLongValue(orderObj, "id", "order_id", "orderId") : null;
            if (orderId == null) {
                // The flat fallback leaves out plain "id" because on the item that key holds the
                // lbs id.
                orderId = optLongValue(it, "order_id", "orderId", "invoice_id", "factor_id");
            }
            // Price keys are tried in this order on the nested order first, then on the item
            // itself. A price that is still missing becomes 0 below.
            Long priceToman = orderObj != null
                    ? optMoneyValue(orderObj, "price", "amount", "base_price", "subtotal",
                            "total", "payable_amount", "final_price", "cost")
                    : null;
            if (priceToman == null) {
                priceToman = optMoneyValue(it, "price", "amount", "base_price", "subtotal",
                        "total", "payable_amount", "final_price", "cost");
            }

            // String fields are trimmed and default to "". Receiver count defaults to 0, while
            // order id may stay null.
            out.add(new LbsRequestSummary(
                    lbsId,
                    orderId,
                    optStringValue(it, "text", "message", "title") != null ? StringUtils.trim(optStringValue(it, "text", "message", "title")).toString() != null ? StringUtils.trim(optStringValue(it, "text", "message", "title")).toString() : "" : "",
                    optStringValue(it, "status", "status_key", "state") != null ? StringUtils.trim(optStringValue(it, "status", "status_key", "state")).toString() != null ? StringUtils.trim(optStringValue(it, "status", "status_key", "state")).toString() : "" : "",
                    optStringValue(it, "status_label", "statusLabel", "state_label") != null ? StringUtils.trim(optStringValue(it, "status_label", "statusLabel", "state_label")).toString() != null ? StringUtils.trim(optStringValue(it, "status_label", "statusLabel", "state_label")).toString() : "" : "",
                    priceToman != null ? priceToman : 0L,
                    optIntValue(it, "receiver_count", "receiverCount", "count") != null ? optIntValue(it, "receiver_count", "receiverCount", "count") : 0,
                    optStringValue(it, "address", "location_address") != null ? StringUtils.trim(optStringValue(it, "address", "location_address")).toString() != null ? StringUtils.trim(optStringValue(it, "address", "location_address")).toString() : "" : "",
                    optStringValue(it, "start_time", "startTime", "from") != null ? StringUtils.trim(optStringValue(it, "start_time", "startTime", "from")).toString() != null ? StringUtils.trim(optStringValue(it, "start_time", "startTime", "from")).toString() : "" : "",
                    optStringValue(it, "end_time", "endTime", "to") != null ? StringUtils.trim(optStringValue(it, "end_time", "endTime", "to")).toString() != null ? StringUtils.trim(optStringValue(it, "end_time", "endTime", "to")).toString() : "" : ""
            ));
        }

        ItemBuffer<LbsRequestSummary> dedupedList = ListBuilder.build(out);

        // When the payload has no total, the number of parsed items is used instead.
        int totalValue = pageJson != null
                ? (optIntValue(pageJson, "total", "total_count", "totalCount", "totalItems", "total_items") != null
                        ? optIntValue(pageJson, "total", "total_count", "totalCount", "totalItems", "total_items") : dedupedList.getSize())
                : dedupedList.getSize();
        int currentPage = pageJson != null
                ? (optIntValue(pageJson, "current_page", "currentPage") != null
                        ? optIntValue(pageJson, "current_page", "currentPage") : 1)
                : 1;

        int lastPage;
        if (pageJson != null) {
            Integer lp = optIntValue(pageJson, "last_page", "lastPage");
            if (lp != null) lastPage = lp;
            else {
                // The last page comes from ceiling division: total 45 with per_page 20 gives (45 +
                // 19) / 20 = 3. A total of 0 gives 0, which is raised to 1.
                Integer perPage = pageJson != null ? optIntValue(pageJson, "per_page", "perPage") : null;
                Integer computed = (perPage != null && perPage > 0)
                        ? Math.max(1, (totalValue + perPage - 1) / perPage)
                        : null;
                lastPage = computed != null ? computed : 1;
            }
        } else {
            lastPage = 1;
        }

        // The outer Math.max also lifts an explicit last_page of 0 or below to 1. currentPage is
        // passed through without clamping.
        return new LbsRequestListPage(dedupedList, currentPage, Math.max(1, lastPage), totalValue);
    }

    /**
     * The new id may be the data value itself, as a number or a numeric string, or a field of a
     * data object. Any other shape leaves 0. Unlike optLongValue, the string form is not trimmed
     * first.
     */
    public final LbsCreateResult parseCreateResult(String raw) {
        JSONObject json = AppUtils.parseJson(raw, raw);
        assertSuccess(json);

        Object dataNode = json.opt("data");
        long lbsId = 0;
        if (dataNode instanceof Number) {
            lbsId = ((Number) dataNode).longValue();
        } else if (dataNode instanceof String) {
            Long n = NumberParseKt.toLongOrNull((String) dataNode);
            if (n != null) lbsId = n;
        } else if (dataNode instanceof JSONObject) {
            Long n = optLongValue((JSONObject) dataNode, "lbs_id", "lbsId", "id");
            if (n != null) lbsId = n;
        }
        return new LbsCreateResult(lbsId);
    }

    public final LbsRequestDetail parseDetail(String raw, long fallbackId) {
        JSONObject json = AppUtils.parseJson(raw, raw);
        // The status check runs only when data or message is present. For a bare object, the
        // root's own status field is the request's state, and any value other than "success" would
        // otherwise be reported as a failed response.
        if (json.has("data") || json.has("message")) {
            assertSuccess(json);
        }

        Object dataNode = json.opt("data");
        JSONObject data = dataNode instanceof JSONObject ? (JSONObject) dataNode : json;
        JSONObject order = data.optJSONObject("order");
        if (order == null) order = data.optJSONObject("invoice");
        if (order == null) order = data.optJSONObject("factor");

        Long resolvedLbsId = optLongValue(data, "lbs_id", "lbsId", "id");
        // fallbackId is used when the payload carries no id of its own.
        if (resolvedLbsId == null) resolvedLbsId = fallbackId;

        Long orderId = order != null ? optLongValue(order, "id", "order_id", "orderId") : null;
        if (orderId == null) {
            orderId = optLongValue(data, "order_id", "orderId", "invoice_id", "factor_id");
        }

        Long priceToman = order != null
                ? optMoneyValue(order, "price", "amount", "base_price", "subtotal", "total",
                        "payable_amount", "final_price", "cost")
                : null;
        if (priceToman == null) {
            priceToman = optMoneyValue(data, "price", "amount", "base_price", "subtotal",
                    "total", "payable_amount", "final_price", "cost");
        }

        // Coordinates, radius and age bounds stay null when absent. Text fields default to "" and
        // price defaults to 0.
        return new LbsRequestDetail(
                resolvedLbsId != null ? resolvedLbsId : 0L,
                orderId,
                optStringValue(data, "text", "message", "title") != null ? StringUtils.trim(optStringValue(data, "text", "message", "title")).toString() != null ? StringUtils.trim(optStringValue(data, "text", "message", "title")).toString() : "" : "",
                optStringValue(data, "status", "status_key", "state") != null ? StringUtils.trim(optStringValue(data, "status", "status_key", "state")).toString() != null ? StringUtils.trim(optStringValue(data, "status", "status_key", "state")).toString() : "" : "",
                optStringValue(data, "status_label", "statusLabel", "state_label") != null ? StringUtils.trim(optStringValue(data, "status_label", "statusLabel", "state_label")).toString() != null ? StringUtils.trim(optStringValue(data, "status_label", "statusLabel", "state_label")).toString() : "" : "",
                priceToman != null ? priceToman : 0L,
                optIntValue(data, "receiver_count", "receiverCount", "count") != null ? optIntValue(data, "receiver_count", "receiverCount", "count") : 0,
                optStringValue(data, "address", "location_address") != null ? StringUtils.trim(optStringValue(data, "address", "location_address")).toString() != null ? StringUtils.trim(optStringValue(data, "address", "location_address")).toString() : "" : "",
                optStringValue(data, "start_time", "startTime", "from") != null ? StringUtils.trim(optStringValue(data, "start_time", "startTime", "from")).toString() != null ? StringUtils.trim(optStringValue(data, "start_time", "startTime", "from")).toString() : "" : "",
                optStringValue(data, "end_time", "endTime", "to") != null ? StringUtils.trim(optStringValue(data, "end_time", "endTime", "to")).toString() != null ? StringUtils.trim(optStringValue(data, "end_time", "endTime", "to")).toString() : "" : "",
                optDoubleValue(data, "latitude", "lat"),
                optDoubleValue(data, "longitude", "lng", "lon"),
                optIntValue(data, "radius", "distance"),
                optStringValue(data, "dispatch_moment", "dispatchMoment", "moment", "scenario") != null ? StringUtils.trim(optStringValue(data, "dispatch_moment", "dispatchMoment", "moment", "scenario")).toString() != null ? StringUtils.trim(optStringValue(data, "dispatch_moment", "dispatchMoment", "moment", "scenario")).toString() : "" : "",
                optStringValue(data, "receiver_gender", "receiverGender", "gender") != null ? StringUtils.trim(optStringValue(data, "receiver_gender", "receiverGender", "gender")).toString() != null ? StringUtils.trim(optStringValue(data, "receiver_gender", "receiverGender", "gender")).toString() : "" : "",
                optIntValue(data, "receiver_age_from", "receiverAgeFrom", "age_from", "ageFrom"),
                optIntValue(data, "receiver_age_to", "receiverAgeTo", "age_to", "ageTo"),
                optStringValue(data, "device", "receiver_device", "receiverDevice") != null ? StringUtils.trim(optStringValue(data, "device", "receiver_device", "receiverDevice")).toString() != null ? StringUtils.trim(optStringValue(data, "device", "receiver_device", "receiverDevice")).toString() : "" : "",
                optStringValue(data, "created_at", "createdAt", "created") != null ? StringUtils.trim(optStringValue(data, "created_at", "createdAt", "created")).toString() != null ? StringUtils.trim(optStringValue(data, "created_at", "createdAt", "created")).toString() : "" : ""
        );
    }

    /**
     * A blank response returns the caller's fallbacks without any parsing. Otherwise the text goes
     * straight to new JSONObject, so malformed input throws JSONException to the caller.
     */
    public final LbsOrderPaymentQuote parseOrderPaymentQuote(String raw, long fallbackOrderId, long fallbackPriceToman)
            throws JSONException {
        if (StringUtils.isBlank((CharSequence) raw)) {
            return new LbsOrderPaymentQuote(fallbackOrderId, fallbackPriceToman);
        }
        JSONObject root = new JSONObject(raw);
        assertSuccess(root);
        JSONObject data = root.optJSONObject("data");
        JSONObject container = data != null ? data : root;

        JSONObject order = container.optJSONObject("order");
        if (order == null) order = container.optJSONObject("invoice");
        if (order == null) order = container.optJSONObject("factor");

        Long orderId = order != null ? optLongValue(order, "id", "order_id", "orderId") : null;
        // Plain "id" is accepted on the container here, unlike the request parsers, because this
        // payload describes the order itself.
        if (orderId == null) orderId = optLongValue(container, "order_id", "orderId", "id");
        long resolvedOrderId = orderId != null ? orderId : fallbackOrderId;

        Long price = order != null
                ? optMoneyValue(order, "price", "amount", "base_price", "subtotal", "total",
                        "payable_amount", "final_price", "cost")
                : null;
        if (price == null) {
            price = optMoneyValue(container, "price", "amount", "base_price", "subtotal",
                    "total", "payable_amount", "final_price", "cost");
        }
        // For example, {"data":{"order":{"id":9}}} with a fallback price of 1000 gives order 9 and
        // price 1000.
        long resolvedPrice = price != null ? price : fallbackPriceToman;

        return new LbsOrderPaymentQuote(resolvedOrderId, resolvedPrice);
    }

    /**
     * Looks for the URL under six keys in order, in "data" when it is an object and in the root
     * otherwise.
     */
    public final String parsePaymentUrl(String raw) {
        JSONObject json = AppUtils.parseJson(raw, raw);
        assertSuccess(json);
        JSONObject data = json.optJSONObject("data");
        JSONObject container = data != null ? data : json;
        String url = optStringValue(container, "pay_url", "payment_url", "gateway_url", "url", "redirect_url", "redirectUrl");
        if (url != null) {
            String trimmed = StringUtils.trim(url).toString();
            if (trimmed != null) {
                // A URL made only of whitespace counts as missing and leads to the
                // "order_payment_missing_url" report.
                if (StringUtils.isBlank(trimmed)) trimmed = null;
                if (trimmed != null) return trimmed;
            }
        }
        ErrorReporter.check("order_payment_missing_url");
        return null;
    }
}
