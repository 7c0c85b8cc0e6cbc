/*
 * Converts send-request API responses into a paged summary list, a single detail record and a
 * paged list of per-recipient rows. Each public parse method parses the body and first calls
 * assertSuccess, which stops on a non-success status. Fields are then read through lenient helpers
 * that try several key spellings in a fixed priority order and treat missing, JSON null, blank or
 * literal "null" values as absent. Absent values fall back to "—", an empty string or the caller's
 * page defaults, and the paging numbers decide hasMore.
 */
package api.response;

import errors.ErrorReporter;
import json.JsonUtils;
import app.sendrequest.SendRequestDetail;
import app.sendrequest.SendRequestItemListPage;
import app.sendrequest.SendRequestItemRow;
import app.sendrequest.SendRequestListPage;
import app.sendrequest.SendRequestSummary;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SendRequestParser {
    public static final SendRequestParser INSTANCE = new SendRequestParser();

    private SendRequestParser() {
    }

    /**
     * A blank or missing status counts as success. On failure the message is passed to
     * ErrorReporter.check, which throws it, and "send_request_failed" is used when nothing
     * readable is found.
     */
    private void assertSuccess(JSONObject root) {
        var status = root.optString("status");
        if (!StringsKt.isBlank(status) && !status.equalsIgnoreCase("success")) {
            var m = root.opt("messages");
            String msg;
            // A messages array is joined one trimmed entry per line and blank entries are skipped:
            // [" a ", "", "b"] gives "a\nb".
            if (m instanceof String str) {
                msg = StringsKt.trim(str).toString();
                if (StringsKt.isBlank(msg)) msg = "send_request_failed";
            } else if (m instanceof JSONArray arr) {
                var sb = new StringBuilder();
                for (int i = 0, n = arr.length(); i < n; i++) {
                    var line = StringsKt.trim(arr.optString(i)).toString();
                    if (line.length() > 0) sb.append(line).append('\n');
                }
                msg = StringsKt.trim(sb.toString()).toString();
                if (StringsKt.isBlank(msg)) msg = "send_request_failed";
            } else {
                // With no string or array under messages, the plain message field is tried before
                // the fallback key.
                msg = JsonUtils.optTrimmedString(root, "message");
                if (StringsKt.isBlank(msg)) msg = "send_request_failed";
            }
            ErrorReporter.check(msg);
        }
    }

    /**
     * Returns the trimmed value. Yields null when the key is missing, JSON null, empty after
     * trimming, or the text "null".
     */
    private String optNonBlank(JSONObject o, String key) {
        if (!o.has(key) || o.isNull(key)) return null;
        var s = JsonUtils.optTrimmedString(o, key);
        return s.length() > 0 && !Intrinsics.areEqual(s, "null") ? s : null;
    }

    /**
     * Numbers are rendered with a trailing ".0" removed, so 12.0 gives "12" and 12.5 stays "12.5".
     * Strings are trimmed, and any other JSON type gives null.
     */
    private String optCountString(JSONObject o, String key) {
        if (!o.has(key) || o.isNull(key)) return null;
        var v = o.opt(key);
        if (v instanceof Number n) return StringsKt.removeSuffix(n.toString(), ".0");
        if (v instanceof String s) {
            var t = StringsKt.trim(s).toString();
            if (t.length() > 0 && !t.equals("null")) return t;
        }
        return null;
    }

    /**
     * Applies exactly the same rendering rules as optCountString.
     */
    private String optFinancialNumberString(JSONObject o, String key) {
        return optCountString(o, key);
    }

    /**
     * Keys are tried in the given order and the first usable value wins, so argument order sets
     * priority.
     */
    private String firstNonBlank(JSONObject o, String... keys) {
        for (var k : keys) {
            var s = optNonBlank(o, k);
            if (s != null && !StringsKt.isBlank(s)) return s;
        }
        return null;
    }

    /**
     * Uses the first non-blank line of the message text, trimmed and cut to 100 characters, with
     * metadata.text as a fallback source. Without text it builds a label from type and id: type
     * "bulk" and id 42 give "bulk #42", id alone gives "#42", and nothing gives "—". Only the "id"
     * key is read here, not "send_request_id".
     */
    private String sendRequestListDisplayTitle(JSONObject it) {
        var metadata = it.optJSONObject("metadata");
        var rawPreview = firstNonBlank(
                it,
                "message",
                "text",
                "body",
                "content",
                "pattern_text",
                "patternText",
                "sms_text",
                "smsText"
        );
        if (rawPreview == null && metadata != null) rawPreview = optNonBlank(metadata, "text");
        if (rawPreview == null) rawPreview = "";
        // First non-blank line of the message, trimmed
        var firstLine = "";
        Iterator<String> lines = StringsKt.lineSequence(rawPreview).iterator();
        while (lines.hasNext()) {
            var line = lines.next();
            if (!StringsKt.isBlank(line)) {
                firstLine = StringsKt.trim(line).toString();
                break;
            }
        }
        if (firstLine.length() > 100) firstLine = firstLine.substring(0, 100);
        if (!StringsKt.isBlank(firstLine)) return firstLine;
        var typeRaw = firstNonBlank(it, "type");
        var t = typeRaw != null ? StringsKt.trim(typeRaw).toString() : "";
        var idNum = optNumberLong(it, "id");
        if (!t.isEmpty() && idNum != null) return t + " #" + idNum;
        if (!t.isEmpty()) return t;
        if (idNum != null) return "#" + idNum;
        return "—";
    }

    /**
     * Numbers are truncated through a double, so 3.9 gives 3. Strings are parsed as doubles after
     * trimming, so " 2 " gives 2 and "abc" gives null.
     */
    private Integer optNumberInt(JSONObject o, String key) {
        if (!o.has(key) || o.isNull(key)) return null;
        var v = o.opt(key);
        if (v instanceof Number n) return (int) n.doubleValue();
        if (v instanceof String s) {
            var d = StringsKt.toDoubleOrNull(StringsKt.trim(s).toString());
            return d != null ? d.intValue() : null;
        }
        return null;
    }

    /**
     * A key holding a non-integer string such as "12.0" is passed over and the next key is tried.
     * A numeric value such as 12.7 is truncated to 12.
     */
    private Long optNumberLong(JSONObject o, String... keys) {
        for (var k : keys) {
            if (!o.has(k) || o.isNull(k)) continue;
            var v = o.opt(k);
            if (v instanceof Number n) return n.longValue();
            if (v instanceof String s) {
                var n2 = StringsKt.toLongOrNull(StringsKt.trim(s).toString());
                if (n2 != null) return n2.longValue();
            }
        }
        return null;
    }

    private Integer optNumberIntFirst(JSONObject o, String... keys) {
        for (var k : keys) {
            var v = optNumberInt(o, k);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * A missing data object gives an empty page with the caller's page and perPage and hasMore
     * false. Rows come from data.items, or else from data.data. Entries without an id are skipped.
     */
    public SendRequestListPage parseSendRequestListPage(String responseBody, int defaultPage, int defaultPerPage) {
        var root = JsonUtils.parseJson(responseBody, responseBody);
        assertSuccess(root);
        var data = root.optJSONObject("data");
        if (data == null) {
            return new SendRequestListPage(CollectionsKt.emptyList(), defaultPage, defaultPerPage, false);
        }
        var arr = data.optJSONArray("items");
        if (arr == null) {
            arr = data.optJSONArray("data");
        }
        if (arr == null) arr = new JSONArray();
        List<SendRequestSummary> items = CollectionsKt.createListBuilder();
        for (int i = 0, n = arr.length(); i < n; i++) {
            var o = arr.optJSONObject(i);
            if (o == null) continue;
            var id = optNumberLong(o, "id", "send_request_id");
            if (id == null) continue;
            var preview = sendRequestListDisplayTitle(o);
            var statusRaw = firstNonBlank(o, "status", "state");
            if (statusRaw == null) statusRaw = "";
            var statusKey = StringsKt.trim(statusRaw).toString().toLowerCase(Locale.ROOT);
            var statusLabel = firstNonBlank(o, "status_label", "status_name", "status", "state");
            if (statusLabel == null) statusLabel = "—";
            var snapshot = o.optJSONObject("snapshot");
            // For list rows the schedule field outranks the timestamps. The snapshot timestamps
            // are used only when no top-level date is present.
            var dateLine = firstNonBlank(o, "schedule", "updated_at", "updatedAt", "created_at", "createdAt", "sent_at", "sentAt", "scheduled_at", "scheduledAt");
            if (dateLine == null) {
                String snpDate = null;
                if (snapshot != null) {
                    snpDate = firstNonBlank(snapshot, "updated_at", "updatedAt", "created_at", "createdAt");
                }
                dateLine = snpDate != null ? snpDate : "";
            }
            // A blank status falls back to the lowercased label, so a row with neither status nor
            // label gets the key "—".
            if (StringsKt.isBlank(statusKey)) statusKey = StringsKt.trim(statusLabel).toString().toLowerCase(Locale.ROOT);
            items.add(new SendRequestSummary(id, preview, statusKey, statusLabel, dateLine));
        }
        var builtItems = CollectionsKt.build(items);
        var pageOut = optNumberIntFirst(data, "currentPage", "current_page");
        var page = pageOut != null ? pageOut : defaultPage;
        var perPageOut = optNumberIntFirst(data, "itemsPerPage", "per_page", "limit");
        var perPage = perPageOut != null ? perPageOut : defaultPerPage;
        var totalItems = optNumberIntFirst(data, "totalItems", "total");
        var totalPages = optNumberIntFirst(data, "totalPages", "total_pages", "lastPage", "last_page");
        // totalPages wins when present. Otherwise the page count is rounded up: totalItems 45 with
        // perPage 20 gives (45+19)/20 = 3. Zero items still count as one page, and with no totals
        // the count is 1. On page 2 of 3, hasMore is true.
        int pageCount;
        if (totalPages != null) {
            pageCount = totalPages;
        } else if (totalItems != null && perPage > 0) {
            pageCount = (totalItems + perPage - 1) / perPage;
            pageCount = Math.max(1, pageCount);
        } else {
            pageCount = 1;
        }
        var hasMore = page < pageCount;
        return new SendRequestListPage(builtItems, page, perPage, hasMore);
    }

    /**
     * A null snapshot yields null for every key. Values use the optCountString rules, so 5.0
     * becomes "5".
     */
    private static String pickFromSnapshot(JSONObject snapshot, String... keys) {
        for (var k : keys) {
            if (snapshot == null) continue;
            var s = INSTANCE.optCountString(snapshot, k);
            if (s != null) return s;
        }
        return null;
    }

    /**
     * Numbers are truncated through longValue, so 5.7 gives "5". An explicit JSON null is neither
     * a Number nor a String, so it is skipped and the next key is tried.
     */
    private static String pickLongString(JSONObject root, String... keys) {
        for (var k : keys) {
            var v = root.opt(k);
            if (v == null) continue;
            if (v instanceof Number n) return String.valueOf(n.longValue());
            if (v instanceof String s && !StringsKt.isBlank(s)) return StringsKt.trim(s).toString();
        }
        return null;
    }

    /**
     * data may be an object, or an array whose first object is used; anything else becomes an
     * empty object. A nested send_request or sendRequest object replaces it when present.
     */
    public SendRequestDetail parseSendRequestDetail(String responseBody) {
        var root = JsonUtils.parseJson(responseBody, responseBody);
        assertSuccess(root);
        Object dataPart = root.opt("data");
        if (dataPart == null) dataPart = new JSONObject();
        JSONObject o;
        if (dataPart instanceof JSONObject jo) {
            o = jo;
        } else if (dataPart instanceof JSONArray arr) {
            if (arr.length() > 0) {
                var first = arr.optJSONObject(0);
                o = first != null ? first : new JSONObject();
            } else {
                o = new JSONObject();
            }
        } else {
            o = new JSONObject();
        }
        var inner = o.optJSONObject("send_request");
        if (inner == null) inner = o.optJSONObject("sendRequest");
        if (inner != null) o = inner;
        final JSONObject dobj = o;
        var idNum = optNumberLong(dobj, "id", "send_request_id");
        // A missing id becomes 0 instead of failing.
        var id = idNum != null ? idNum : 0L;
        var statusRaw = firstNonBlank(dobj, "status", "state");
        if (statusRaw == null) statusRaw = "";
        var statusKey = StringsKt.trim(statusRaw).toString().toLowerCase(Locale.ROOT);
        var statusLabel = firstNonBlank(dobj, "status_label", "status_name", "status", "state");
        if (statusLabel == null) statusLabel = "—";
        var previewBody = firstNonBlank(
                dobj,
                "message",
                "text",
                "body",
                "content",
                "pattern_text",
                "patternText",
                "sms_text",
                "smsText"
        );
        if (previewBody == null) {
            var md = dobj.optJSONObject("metadata");
            previewBody = md != null ? firstNonBlank(md, "text") : null;
            if (previewBody == null) previewBody = "";
        }
        final String previewBodyFinal = previewBody;
        var titleRaw = firstNonBlank(dobj, "title", "subject", "name");
        String previewTitle;
        // A title equal to "—" is treated as absent.
        if (titleRaw != null && !titleRaw.equals("—") && !StringsKt.isBlank(titleRaw)) {
            previewTitle = titleRaw;
        } else {
            previewTitle = null;
        }
        // The fallback title here is capped at 200 characters, while list rows are capped at 100.
        if (previewTitle == null) {
            // Fall back to the first non-blank line of the body
            String firstLine = null;
            Iterator<String> lines = StringsKt.lineSequence(previewBodyFinal).iterator();
            while (lines.hasNext()) {
                var candidate = lines.next();
                if (!StringsKt.isBlank(candidate)) {
                    firstLine = candidate;
                    break;
                }
            }
            previewTitle = firstLine != null ? StringsKt.trim(firstLine).toString() : "—";
            if (previewTitle.length() > 200) previewTitle = previewTitle.substring(0, 200);
        }
        // Unlike list rows, schedule is tried last here. The snapshot fallback reads only
        // updated_at, createdAt and created_at.
        var dateLine = firstNonBlank(dobj, "updated_at", "updatedAt", "created_at", "createdAt", "sent_at", "sentAt", "scheduled_at", "scheduledAt", "schedule");
        if (dateLine == null) {
            var snap0 = dobj.optJSONObject("snapshot");
            dateLine = (snap0 != null)
                    ? (firstNonBlank(snap0, "updated_at", "createdAt", "created_at"))
                    : null;
            dateLine = (dateLine != null) ? dateLine : "";
        }
        var snap = dobj.optJSONObject("snapshot");
        String lineNumber;
        var ol = dobj.optJSONObject("overridden_line");
        // The number of overridden_line takes precedence over the number of line.
        lineNumber = ol != null ? optNonBlank(ol, "number") : null;
        if (lineNumber == null) {
            var lobj = dobj.optJSONObject("line");
            lineNumber = (lobj != null) ? optNonBlank(lobj, "number") : null;
        }
        var financial = dobj.optJSONObject("financial");
        String credit;
        String debit;
        // Without a financial object, both credit and debit stay null.
        if (financial != null) {
            credit = optFinancialNumberString(financial, "credit");
            debit = optFinancialNumberString(financial, "debit");
        } else {
            credit = null;
            debit = null;
        }
        if (StringsKt.isBlank(statusKey)) {
            statusKey = StringsKt.trim(statusLabel).toString().toLowerCase(Locale.ROOT);
        }
        // Counters prefer the snapshot and then try top-level keys. Queue and blacklist counts are
        // read only from the snapshot, so they are null without one.
        var totalRecipients = pickFromSnapshot(snap, "total_count", "totalCount");
        if (totalRecipients == null) {
            totalRecipients = pickLongString(dobj, "total_recipients", "recipients_count", "recipientsCount", "numbers_count", "numbersCount", "total_numbers", "totalNumbers");
        }
        var sent = pickFromSnapshot(snap, "sent_count", "sentCount");
        if (sent == null) sent = pickLongString(dobj, "sent_count", "sentCount", "sent");
        var queue = pickFromSnapshot(snap, "in_queue_count", "inQueueCount");
        var delivered = pickFromSnapshot(snap, "delivered_count", "deliveredCount");
        if (delivered == null) delivered = pickLongString(dobj, "delivered_count", "deliveredCount", "delivered");
        var bl = pickFromSnapshot(snap, "blacklist_count", "blacklistCount");
        return new SendRequestDetail(id, previewTitle, statusKey, statusLabel, previewBodyFinal, dateLine, lineNumber, credit, debit, totalRecipients, sent, queue, delivered, bl);
    }

    /**
     * Rows come only from data.data, and entries without an id are skipped. A missing destination
     * shows as "—" and a blank status becomes "unknown".
     */
    public SendRequestItemListPage parseSendRequestItemListPage(String responseBody, int defaultPage, int defaultPerPage) {
        var root = JsonUtils.parseJson(responseBody, responseBody);
        assertSuccess(root);
        final JSONObject nested = root.optJSONObject("data");
        if (nested == null) {
            return new SendRequestItemListPage(CollectionsKt.emptyList(), defaultPage, defaultPerPage, false);
        }
        final JSONArray arr = nested.optJSONArray("data");
        final JSONArray safeArr = arr != null ? arr : new JSONArray();
        List<SendRequestItemRow> parsed = CollectionsKt.createListBuilder();
        for (int index = 0, n = safeArr.length(); index < n; index++) {
            var o = safeArr.optJSONObject(index);
            if (o == null) continue;
            var itemId = optNumberLong(o, "id");
            if (itemId == null) continue;
            var dest = firstNonBlank(o, "destination", "mobile", "number", "phone");
            var numberStr = dest != null ? dest : "";
            if (StringsKt.isBlank(numberStr)) numberStr = "—";
            var statusRaw = firstNonBlank(o, "status", "state");
            var statusKey = statusRaw != null ? statusRaw : "";
            statusKey = StringsKt.trim(statusKey).toString().toLowerCase(Locale.ROOT);
            var date = firstNonBlank(o, "updated_at", "updatedAt", "created_at", "createdAt");
            if (date == null) date = "";
            if (StringsKt.isBlank(statusKey)) statusKey = "unknown";
            parsed.add(new SendRequestItemRow(itemId, numberStr, statusKey, date));
        }
        var items = CollectionsKt.build(parsed);
        var pageOut = optNumberIntFirst(nested, "current_page", "currentPage");
        var page = pageOut != null ? pageOut : defaultPage;
        var perPageOut = optNumberIntFirst(nested, "per_page", "perPage", "limit");
        var perPage = perPageOut != null ? perPageOut : defaultPerPage;
        var lastPage = optNumberIntFirst(nested, "last_page", "lastPage");
        var tot = optNumberIntFirst(nested, "total", "totalItems");
        // Prefer the last page, then the total count, then assume more when the page is full
        boolean hasMore;
        // With lastPage 5, page 2 has more. With total 61 and perPage 20, page 3 has more because
        // 60 < 61. Otherwise a page returning 20 rows with perPage 20 reports more.
        if (lastPage != null) {
            hasMore = page < lastPage;
        } else if (tot != null && perPage > 0) {
            hasMore = page * perPage < tot;
        } else {
            hasMore = items.size() >= perPage;
        }
        return new SendRequestItemListPage(items, page, perPage, hasMore);
    }
}
