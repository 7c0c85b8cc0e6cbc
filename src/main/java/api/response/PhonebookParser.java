/*
 * Parses phonebook API responses into phonebook pages, contact pages, a created id, or a plain
 * success check after a change. Every entry point checks the status first and then reads fields
 * through helpers that try several key names in turn. Numeric fields accept JSON numbers or
 * numeric strings, and page counts accept thousands separators and decimals. Rows without an id or
 * without their key text (title or phone) are dropped. Missing paging numbers default to 1, or to
 * values taken from the returned list.
 */
package api.response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import errors.ErrorReporter;
import util.AppUtils;
import lists.ListBuilder;
import kotlin.collections.EmptyList;
import collections.MutableListBase;
import builders.ItemBuffer;
import text.DoubleParseKt;
import text.NumberParseKt;
import text.StringUtils;
import contacts.Contact;
import phonebook.PhonebookAttribute;
import contacts.PhonebookContactRow;

public final class PhonebookParser {

    public static final PhonebookParser INSTANCE = new PhonebookParser();

    private PhonebookParser() {
    }

    /**
     * A blank or "success" status passes; anything else is reported under a fixed key regardless
     * of the server message.
     */
    private final void assertSuccess(JSONObject json) {
        String status = json.optString("status");
        if (StringUtils.isBlank(status) || status.equalsIgnoreCase("success")) {
            return;
        }
        ErrorReporter.check("phonebook_request_failed");
    }

    /**
     * Only entries with an id are kept; a missing title, type or code becomes an empty string
     * rather than dropping the entry.
     */
    private final List<PhonebookAttribute> optAttributes(JSONObject item) {
        JSONArray optJSONArray = item.optJSONArray("attributes");
        if (optJSONArray == null) {
            return EmptyList.INSTANCE;
        }
        ItemBuffer builder = ListBuilder.create();
        int length = optJSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                PhonebookParser phonebookParser = INSTANCE;
                Long optLongValue = phonebookParser.optLongValue(optJSONObject, "id");
                if (optLongValue != null) {
                    long longValue = optLongValue.longValue();
                    String optStringValue = phonebookParser.optStringValue(optJSONObject, "title");
                    String title = optStringValue != null ? StringUtils.trim(optStringValue).toString() : null;
                    if (title == null) {
                        title = "";
                    }
                    String optStringValue2 = phonebookParser.optStringValue(optJSONObject, "type");
                    String type = optStringValue2 != null ? StringUtils.trim(optStringValue2).toString() : null;
                    if (type == null) {
                        type = "";
                    }
                    String optStringValue3 = phonebookParser.optStringValue(optJSONObject, "code");
                    String code = optStringValue3 != null ? StringUtils.trim(optStringValue3).toString() : null;
                    if (code == null) {
                        code = "";
                    }
                    builder.add(new PhonebookAttribute(longValue, title, type, code));
                }
            }
        }
        return ListBuilder.build(builder);
    }

    /**
     * String values go through toCleanIntOrNull, so "1,200" and "3.0" both count as numbers here.
     */
    private final Integer optIntValue(JSONObject source, String... names) {
        for (String str : names) {
            if (source.has(str) && !source.isNull(str)) {
                Object opt = source.opt(str);
                if (opt instanceof Number) {
                    return Integer.valueOf(((Number) opt).intValue());
                }
                if (opt instanceof String) {
                    Number cleanIntOrNull = toCleanIntOrNull((String) opt);
                    if (cleanIntOrNull != null) {
                        return Integer.valueOf(cleanIntOrNull.intValue());
                    }
                }
            }
        }
        return null;
    }

    private final Long optLongValue(JSONObject source, String... names) {
        for (String str : names) {
            if (source.has(str) && !source.isNull(str)) {
                Object opt = source.opt(str);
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
     * Returns the raw optString of the first present, non-null key, which may be empty or padded;
     * callers trim.
     */
    private final String optStringValue(JSONObject source, String... names) {
        for (String str : names) {
            if (source.has(str) && !source.isNull(str)) {
                return source.optString(str);
            }
        }
        return null;
    }

    /**
     * Example: "1,234.9" becomes "1234.9"; the int parse fails, the double parse gives 1234.9, and
     * the cast yields 1234. Non-numeric text returns null.
     */
    private final Integer toCleanIntOrNull(String value) {
        // strip ASCII and Arabic thousands separators, then fall back to a truncated decimal
        String cleaned = StringUtils.trim(NumberParseKt.replace(NumberParseKt.replace(value, ",", ""), "٬", "")).toString();
        Integer parsedInt = NumberParseKt.toIntOrNull(cleaned);
        if (parsedInt != null) {
            return parsedInt;
        }
        Double parsedDouble = DoubleParseKt.toDoubleOrNull(cleaned);
        if (parsedDouble != null) {
            return Integer.valueOf((int) parsedDouble.doubleValue());
        }
        return null;
    }

    /**
     * An empty or whitespace body counts as success. Otherwise the body must be valid JSON,
     * because new JSONObject throws on malformed text.
     */
    public final void assertMutationSuccess(String body) {
        try {
            if (StringUtils.isBlank(body)) {
                return;
            }
            assertSuccess(new JSONObject(body));
        } catch (Throwable thrown) {
            // Any failure, including the JSON parse error, is rethrown unchanged and not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A missing "data" object gives an empty page with one page, zero items and one item per page.
     */
    public final ContactPage parseContactPage(String body) {
        JSONObject parseJson = AppUtils.parseJson(body, body);
        assertSuccess(parseJson);
        JSONObject optJSONObject = parseJson.optJSONObject("data");
        if (optJSONObject == null) {
            return new ContactPage(EmptyList.INSTANCE, 1, 1, 0, 1);
        }
        // Contacts may sit one level deeper under "phone_book_data"; the paging fields below are
        // then read from that inner object too.
        JSONObject optJSONObject2 = optJSONObject.optJSONObject("phone_book_data");
        if (optJSONObject2 != null) {
            optJSONObject = optJSONObject2;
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
            JSONObject optJSONObject3 = optJSONArray.optJSONObject(i);
            if (optJSONObject3 != null) {
                PhonebookParser phonebookParser = INSTANCE;
                // The id comes from "id" or "phone_book_data_id"; a contact also needs a non-empty
                // phone from one of the six phone keys.
                Long optLongValue = phonebookParser.optLongValue(optJSONObject3, "id", "phone_book_data_id");
                if (optLongValue != null) {
                    long longValue = optLongValue.longValue();
                    String optStringValue = phonebookParser.optStringValue(optJSONObject3, "mobile", "phone", "phone_number", "number", "cellphone", "cell_phone");
                    String phone = optStringValue != null ? StringUtils.trim(optStringValue).toString() : null;
                    if (phone == null) {
                        phone = "";
                    }
                    if (phone.length() != 0) {
                        String optStringValue2 = phonebookParser.optStringValue(optJSONObject3, "name", "title", "fullname", "full_name");
                        String name = null;
                        if (optStringValue2 != null) {
                            String trimmed = StringUtils.trim(optStringValue2).toString();
                            // A blank name is stored as null rather than "".
                            if (trimmed == null || trimmed.length() == 0) {
                                trimmed = null;
                            }
                            name = trimmed;
                        }
                        builder.add(new Contact(longValue, name, phone));
                    }
                }
            }
        }
        MutableListBase items = ListBuilder.build(builder);
        Integer optIntValue = optIntValue(optJSONObject, "currentPage", "current_page");
        int intValue = optIntValue != null ? optIntValue.intValue() : 1;
        Integer optIntValue2 = optIntValue(optJSONObject, "totalPages", "total_pages", "last_page");
        int intValue2 = optIntValue2 != null ? optIntValue2.intValue() : 1;
        if (intValue2 < 1) {
            intValue2 = 1;
        }
        Integer optIntValue3 = optIntValue(optJSONObject, "totalItems", "total_items", "total");
        // Without a total from the response, the count of parsed contacts is used, e.g. 3 kept
        // rows give totalItems 3.
        int intValue3 = optIntValue3 != null ? optIntValue3.intValue() : items.getSize();
        Integer optIntValue4 = optIntValue(optJSONObject, "itemsPerPage", "items_per_page", "per_page");
        // Items per page falls back to the parsed count, or 1 for an empty list, so three rows
        // with no metadata give ContactPage(items, 1, 1, 3, 3).
        return new ContactPage(items, intValue, intValue2, intValue3, optIntValue4 != null ? optIntValue4.intValue() : items.getSize() >= 1 ? items.getSize() : 1);
    }

    /**
     * Reads a created id from "data" as a number or numeric string; anything else, including a
     * missing value, returns 0.
     */
    public final long parseId(String body) {
        JSONObject parseJson = AppUtils.parseJson(body, body);
        assertSuccess(parseJson);
        Object opt = parseJson.opt("data");
        // String ids are parsed without trimming or separator removal, unlike the paging fields.
        Long id = opt instanceof Number ? Long.valueOf(((Number) opt).longValue()) : opt instanceof String ? NumberParseKt.toLongOrNull((String) opt) : null;
        return id != null ? id.longValue() : 0L;
    }

    /**
     * Rows need an id and a non-empty trimmed title; a missing "data_count" counts as 0.
     */
    public final PhonebookPage parsePhonebookPage(String body) {
        JSONObject parseJson = AppUtils.parseJson(body, body);
        assertSuccess(parseJson);
        JSONObject optJSONObject = parseJson.optJSONObject("data");
        if (optJSONObject == null) {
            return new PhonebookPage(EmptyList.INSTANCE, 1, 1);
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
                PhonebookParser phonebookParser = INSTANCE;
                Long optLongValue = phonebookParser.optLongValue(optJSONObject2, "id");
                if (optLongValue != null) {
                    long longValue = optLongValue.longValue();
                    String optStringValue = phonebookParser.optStringValue(optJSONObject2, "title");
                    String title = optStringValue != null ? StringUtils.trim(optStringValue).toString() : null;
                    if (title == null) {
                        title = "";
                    }
                    if (title.length() != 0) {
                        Integer dataCount = phonebookParser.optIntValue(optJSONObject2, "data_count");
                        // Each row's attributes are parsed from its own "attributes" array, or
                        // left empty when that array is missing.
                        builder.add(new PhonebookContactRow(longValue, title, dataCount != null ? dataCount.intValue() : 0, phonebookParser.optAttributes(optJSONObject2)));
                    }
                }
            }
        }
        ItemBuffer items = ListBuilder.build(builder);
        Integer optIntValue = optIntValue(optJSONObject, "currentPage", "current_page");
        int intValue = optIntValue != null ? optIntValue.intValue() : 1;
        Integer optIntValue2 = optIntValue(optJSONObject, "totalPages", "total_pages", "last_page");
        int intValue2 = optIntValue2 != null ? optIntValue2.intValue() : 1;
        // Total pages below 1 become 1; current page is not clamped.
        if (intValue2 < 1) {
            intValue2 = 1;
        }
        return new PhonebookPage(items, intValue, intValue2);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
