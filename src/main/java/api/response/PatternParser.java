/*
 * Parses SMS pattern responses: a single pattern's detail and a paged list of pattern summaries.
 * Both entry points check the status, then read fields through helpers that try a list of
 * alternative keys and take the first usable value. parseDetail also gathers attribute names from
 * two possible shapes, and parseListPage maps each item's status text onto SmsSendStatus. Missing
 * strings become empty, an empty title falls back to the code, and page counts default to 1.
 */
package api.response;

import java.util.Iterator;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import errors.ErrorReporter;
import util.AppUtils;
import lists.ListBuilder;
import mitetro.model.SmsPatternDetail;
import mitetro.model.SmsPatternSummary;
import mitetro.model.SmsSendStatus;
import collections.CollectionUtil;
import kotlin.collections.EmptyList;
import builders.ItemBuffer;
import text.NumberParseKt;
import text.StringUtils;

public final class PatternParser {

    public static final PatternParser INSTANCE = new PatternParser();

    private PatternParser() {
    }

    /**
     * A blank or "success" status passes; otherwise the raw "messages" value (string form of
     * whatever JSON it holds) goes to ErrorReporter.check, or "pattern_error" when that key is
     * absent.
     */
    private final void assertSuccess(JSONObject json) {
        String status = json.optString("status");
        if (StringUtils.isBlank(status) || status.equalsIgnoreCase("success")) {
            return;
        }
        Object opt = json.opt("messages");
        ErrorReporter.check(opt != null ? opt.toString() : "pattern_error");
    }

    /**
     * There is no isNull check: a JSON null is neither Number nor String, so it simply falls
     * through to the next name.
     */
    private final Integer optIntValue(JSONObject source, String... names) {
        for (String str : names) {
            if (source.has(str)) {
                Object opt = source.opt(str);
                if (opt instanceof Number) {
                    return Integer.valueOf(((Number) opt).intValue());
                }
                if (opt instanceof String) {
                    // Strings are trimmed before parsing, so " 3 " gives 3, but "1,000" does not
                    // parse.
                    Number parsed = NumberParseKt.toIntOrNull(StringUtils.trim((String) opt).toString());
                    if (parsed != null) {
                        return Integer.valueOf(parsed.intValue());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first name whose trimmed value is non-empty and not the literal text "null" in
     * any case; for example {"code":"null","uid":"A1"} gives "A1".
     */
    private final String optStringNonBlank(JSONObject source, String... names) {
        for (String str : names) {
            String optTrimmedString = AppUtils.optTrimmedString(source, str);
            if (optTrimmedString.length() > 0) {
                if (NumberParseKt.equalsText(optTrimmedString, "null", true)) {
                    optTrimmedString = null;
                }
                if (optTrimmedString != null) {
                    return optTrimmedString;
                }
            }
        }
        return null;
    }

    /**
     * Reads a single pattern; fields are looked up in "data" when it is an object, otherwise on
     * the top-level object.
     */
    public final SmsPatternDetail parseDetail(String body) {
        JSONObject parseJson = AppUtils.parseJson(body, body);
        assertSuccess(parseJson);
        JSONObject optJSONObject = parseJson.optJSONObject("data");
        if (optJSONObject == null) {
            optJSONObject = parseJson;
        }
        String optStringNonBlank = optStringNonBlank(optJSONObject, "code", "pattern_code", "uid");
        if (optStringNonBlank == null) {
            optStringNonBlank = "";
        }
        String optStringNonBlank2 = optStringNonBlank(optJSONObject, "title", "name", "description");
        if (optStringNonBlank2 == null) {
            optStringNonBlank2 = "";
        }
        String optStringNonBlank3 = optStringNonBlank(optJSONObject, "text", "pattern_text", "pattern", "message", "body", "content");
        if (optStringNonBlank3 == null) {
            optStringNonBlank3 = "";
        }
        // A LinkedHashSet drops repeated attribute names while keeping the order they were first
        // seen.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        // Shape one: an array of objects, each naming its attribute under "name", "key",
        // "attribute" or "title".
        JSONArray optJSONArray = optJSONObject.optJSONArray("attributes");
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                if (optJSONObject2 != null) {
                    String optStringNonBlank4 = optStringNonBlank(optJSONObject2, "name", "key", "attribute", "title");
                    if (optStringNonBlank4 != null) {
                        linkedHashSet.add(optStringNonBlank4);
                    }
                }
            }
        }
        // Shape two: an object whose keys are the attribute names; these are added after any names
        // from the array.
        JSONObject optJSONObject3 = optJSONObject.optJSONObject("attribute");
        if (optJSONObject3 != null) {
            Iterator<String> keys = optJSONObject3.keys();
            while (keys.hasNext()) {
                linkedHashSet.add(keys.next());
            }
        }
        // An untitled pattern takes its code as title; if the code is also missing, both stay
        // empty.
        if (optStringNonBlank2.length() == 0) {
            optStringNonBlank2 = optStringNonBlank;
        }
        return new SmsPatternDetail(optStringNonBlank, optStringNonBlank2, optStringNonBlank3, CollectionUtil.toList(linkedHashSet));
    }

    /**
     * Builds one page of summaries; a missing "data" object gives an empty first page of one.
     */
    public final PatternListPage parseListPage(String body) {
        JSONObject parseJson = AppUtils.parseJson(body, body);
        assertSuccess(parseJson);
        JSONObject optJSONObject = parseJson.optJSONObject("data");
        if (optJSONObject == null) {
            return new PatternListPage(EmptyList.INSTANCE, 1, 1);
        }
        JSONArray optJSONArray = optJSONObject.optJSONArray("items");
        if (optJSONArray == null) {
            optJSONArray = optJSONObject.optJSONArray("data");
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
            }
        }
        ItemBuffer builder = ListBuilder.create();
        int length = optJSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
            if (optJSONObject2 != null) {
                PatternParser patternParser = INSTANCE;
                // Unlike parseDetail, "id" is accepted here as a code; items with no code at all
                // are skipped.
                String optStringNonBlank = patternParser.optStringNonBlank(optJSONObject2, "code", "pattern_code", "uid", "id");
                if (optStringNonBlank != null) {
                    // "text" is the last title fallback, so the pattern text can serve as the
                    // title.
                    String optStringNonBlank2 = patternParser.optStringNonBlank(optJSONObject2, "title", "name", "description", "text");
                    if (optStringNonBlank2 == null) {
                        optStringNonBlank2 = "";
                    }
                    String optStringNonBlank3 = patternParser.optStringNonBlank(optJSONObject2, "text", "pattern_text", "pattern", "message", "body", "content");
                    if (optStringNonBlank3 == null) {
                        optStringNonBlank3 = "";
                    }
                    // optString yields "" for a missing status, which matches no entry unless some
                    // key is empty, so UNKNOWN is used.
                    String optString = optJSONObject2.optString("status");
                    Iterator it = SmsSendStatus.ENTRIES.iterator();
                    Object match;
                    while (true) {
                        if (!it.hasNext()) {
                            match = null;
                            break;
                        }
                        Object next = it.next();
                        // Status keys are compared case-insensitively after trimming, e.g. "
                        // Approved " would match a key "approved".
                        if (((SmsSendStatus) next).key.equalsIgnoreCase(StringUtils.trim(optString).toString())) {
                            match = next;
                            break;
                        }
                    }
                    SmsSendStatus smsSendStatus = (SmsSendStatus) match;
                    if (smsSendStatus == null) {
                        smsSendStatus = SmsSendStatus.UNKNOWN;
                    }
                    SmsSendStatus smsSendStatus2 = smsSendStatus;
                    // Stored as returned by AppUtils.optTrimmedString, with no "null" filtering.
                    String optTrimmedString = AppUtils.optTrimmedString(optJSONObject2, "admin_message");
                    if (optStringNonBlank2.length() == 0) {
                        optStringNonBlank2 = optStringNonBlank;
                    }
                    builder.add(new SmsPatternSummary(optStringNonBlank, optStringNonBlank2, optStringNonBlank3, smsSendStatus2, optTrimmedString));
                }
            }
        }
        ItemBuffer items = ListBuilder.build(builder);
        // Page numbers are read after the items; a missing current page gives 1.
        Integer currentPageValue = optIntValue(optJSONObject, "current_page", "page", "currentPage");
        int currentPage = currentPageValue != null ? currentPageValue.intValue() : 1;
        Integer totalPagesValue = optIntValue(optJSONObject, "total_pages", "last_page", "totalPages");
        int totalPages;
        if (totalPagesValue != null) {
            totalPages = totalPagesValue.intValue();
        } else {
            Integer fallbackTotalPages = optIntValue(optJSONObject, "totalPages");
            totalPages = fallbackTotalPages != null ? fallbackTotalPages.intValue() : 1;
        }
        // Total pages below 1 become 1.
        return new PatternListPage(items, currentPage, totalPages >= 1 ? totalPages : 1);
    }
}
