/*
 * Turns a JSON response body for the number-bank list into a PageResult of Bank entries plus
 * current and total page numbers. parsePage checks the status, finds the "data" object, reads the
 * paging numbers and walks the item array. For each field it tries several alternative keys, which
 * lets it accept differently named fields. Items without a usable id or a non-blank title are
 * dropped, and the total page count is never below 1.
 */
package api.response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import errors.ErrorReporter;
import util.AppUtils;
import collections.ArrayUtils;
import kotlin.collections.EmptyList;
import builders.ItemBuffer;
import lists.ListBuilder;
import text.NumberParseKt;
import text.StringUtils;
import app.regions.Bank;

public final class NumberBankPageParser {

    /**
     * A stateless singleton; parsePage calls its helpers through this instance.
     */
    public static final NumberBankPageParser INSTANCE = new NumberBankPageParser();

    private NumberBankPageParser() {
    }

    /**
     * A missing, blank or "success" status (any case) passes; any other status is reported to
     * ErrorReporter.check under a fixed key, without the server's own message.
     */
    private final void assertSuccess(JSONObject json) {
        String status = json.optString("status");
        if (!StringUtils.isBlank(status) && !status.equalsIgnoreCase("success")) {
            ErrorReporter.check("number_bank_request_failed");
        }
    }

    /**
     * Tries "id" before "Id". A JSON number is cut to a long, a string is parsed, and a present
     * but unparseable value falls through to the next key. The method returns null when neither
     * key gives a number.
     */
    private final Long optLongId(JSONObject item) {
        for (String str : (List<String>) ArrayUtils.asList(new String[]{"id", "Id"})) {
            if (item.has(str) && !item.isNull(str)) {
                Object opt = item.opt(str);
                if (opt instanceof Number) {
                    return Long.valueOf(((Number) opt).longValue());
                }
                if (opt instanceof String) {
                    Number parsed = NumberParseKt.toLongOrNull((String) opt);
                    if (parsed != null) {
                        return Long.valueOf(parsed.longValue());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only the first present, non-null key is read; if its value is not numeric, optInt returns
     * the default i and the second key is not tried.
     */
    private final int optNumberPage(JSONObject data, String str, String str2, int i) {
        for (String str3 : (List<String>) ArrayUtils.asList(new String[]{str, str2})) {
            if (data.has(str3) && !data.isNull(str3)) {
                return data.optInt(str3, i);
            }
        }
        return i;
    }

    /**
     * Keys are tried in the order listed, so "files_sum_numbers_count" wins over the others; 0 is
     * returned when none gives a number.
     */
    private final int optRecordCount(JSONObject item) {
        for (String str : (List<String>) ArrayUtils.asList(new String[]{"files_sum_numbers_count", "records", "recordCount", "record_count"})) {
            if (item.has(str) && !item.isNull(str)) {
                Object opt = item.opt(str);
                if (opt instanceof Number) {
                    // A long outside int range wraps when cast.
                    return (int) ((Number) opt).longValue();
                }
                if (opt instanceof String) {
                    // strip ASCII and Arabic thousands separators before parsing
                    Number parsed = NumberParseKt.toIntOrNull(StringUtils.trim(NumberParseKt.replace(NumberParseKt.replace((String) opt, ",", ""), "٬", "")).toString());
                    // Example: "1,234" becomes "1234" and yields 1234; "12.5" does not parse, so
                    // the next key is tried.
                    if (parsed != null) {
                        return parsed.intValue();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * An empty trimmed value for primary moves on to fallback, so a blank "title" still lets
     * "name" be used.
     */
    private final String optStringAny(JSONObject json, String primary, String fallback) {
        for (String str : (List<String>) ArrayUtils.asList(new String[]{primary, fallback})) {
            if (json.has(str) && !json.isNull(str)) {
                String optTrimmedString = AppUtils.optTrimmedString(json, str);
                if (optTrimmedString.length() > 0) {
                    return optTrimmedString;
                }
            }
        }
        return null;
    }

    /**
     * The first present key decides; values below 1, and non-numeric values, give 1, so
     * "last_page": 0 yields 1.
     */
    private final int optTotalPages(JSONObject data) {
        for (String str : (List<String>) ArrayUtils.asList(new String[]{"last_page", "totalPages", "total_pages"})) {
            if (data.has(str) && !data.isNull(str)) {
                int optInt = data.optInt(str, 1);
                if (optInt < 1) {
                    return 1;
                }
                return optInt;
            }
        }
        return 1;
    }

    /**
     * The body is parsed through AppUtils.parseJson, and its status is checked before any data is
     * read.
     */
    public final PageResult parsePage(String body) {
        JSONObject parseJson = AppUtils.parseJson(body, body);
        assertSuccess(parseJson);
        JSONObject optJSONObject = parseJson.optJSONObject("data");
        if (optJSONObject == null) {
            // A response without a "data" object becomes an empty first page of one.
            return new PageResult(EmptyList.INSTANCE, 1, 1);
        }
        JSONObject jSONObject = optJSONObject;
        int optNumberPage = optNumberPage(jSONObject, "currentPage", "current_page", 1);
        int optTotalPages = optTotalPages(jSONObject);
        // The list may sit under "items" or a nested "data" array; with neither, an empty array
        // gives an empty page.
        JSONArray optJSONArray = jSONObject.optJSONArray("items");
        if (optJSONArray == null) {
            optJSONArray = jSONObject.optJSONArray("data");
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
            }
        }
        ItemBuffer builder = ListBuilder.create();
        int length = optJSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
            if (optJSONObject2 != null) {
                NumberBankPageParser numberBankPageParser = INSTANCE;
                Long optLongId = numberBankPageParser.optLongId(optJSONObject2);
                // Entries without an id are skipped, as are non-object array elements.
                if (optLongId != null) {
                    long longValue = optLongId.longValue();
                    String optStringAny = numberBankPageParser.optStringAny(optJSONObject2, "title", "name");
                    String title;
                    if (optStringAny != null) {
                        title = StringUtils.trim(optStringAny).toString();
                    } else {
                        title = null;
                    }
                    if (title == null) {
                        title = "";
                    }
                    // Only banks with a non-empty title are kept; the Bank gets record count, id
                    // and title in that order.
                    if (title.length() != 0) {
                        builder.add(new Bank(numberBankPageParser.optRecordCount(optJSONObject2), longValue, title));
                    }
                }
            }
        }
        ItemBuffer items = ListBuilder.build(builder);
        // Keeps the page count at 1 or more.
        if (optTotalPages < 1) {
            optTotalPages = 1;
        }
        return new PageResult(items, optNumberPage, optTotalPages);
    }
}
