/*
 * Parses a paged inbox response into an InboxListPage of InboxMessage entries plus the page
 * number, page size and a flag for whether more pages follow. parsePaged checks the status first,
 * taking any error text from messages or message, then finds the item array under one of two keys
 * and reads each entry through the null-mapping helpers. Page numbers, sizes and totals each
 * accept several key spellings, and the caller's page and size arguments fill in when none is
 * present. The class is stateless and shared through INSTANCE.
 */
package api.response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.inbox.InboxListPage;
import app.inbox.InboxMessage;
import errors.ErrorReporter;
import util.ParseUtils;
public final class InboxParser {
    public static final InboxParser INSTANCE;
    static {
        INSTANCE = new InboxParser();
    }

    private InboxParser() {
    }

    /**
     * Reported text is chosen in this order: a messages string, then messages array entries one
     * per line, then message, then the code inbox_request_failed. It is thrown as IllegalStateException.
     */
    private final void assertSuccess(final JSONObject jsonObject) {
        final String optString = jsonObject.optString("status");
        optString.getClass();
        // A blank or missing status passes; only a non-blank status other than success, in any
        // letter case, is reported.
        if (!kotlin.text.StringsKt.isBlank(optString) && !optString.equalsIgnoreCase("success")) {
            final Object opt = jsonObject.opt("messages");
            String s = "inbox_request_failed";
            if (opt instanceof String) {
                final String s2 = kotlin.text.StringsKt.trim((CharSequence) (String)opt).toString();
                if (!kotlin.text.StringsKt.isBlank(s2)) {
                    s = s2;
                }
            }
            else if (opt instanceof JSONArray) {
                // Array entries are trimmed and empty ones dropped before joining, and the final
                // trim removes the trailing newline, so ["a"," ","b"] gives "a\nb"; an array with
                // no text keeps the default code.
                final StringBuilder sb = new StringBuilder();
                for (int length = ((JSONArray)opt).length(), i = 0; i < length; ++i) {
                    final String optString2 = ((JSONArray)opt).optString(i);
                    optString2.getClass();
                    final String string = kotlin.text.StringsKt.trim((CharSequence) optString2).toString();
                    if (string.length() > 0) {
                        sb.append(string);
                        sb.append('\n');
                    }
                }
                final String string2 = sb.toString();
                string2.getClass();
                final String s3 = kotlin.text.StringsKt.trim((CharSequence) string2).toString();
                if (!kotlin.text.StringsKt.isBlank(s3)) {
                    s = s3;
                }
            }
            else {
                // message is read only when messages is neither a string nor an array, so a blank
                // messages string keeps the default code.
                final String optTrimmedString = ParseUtils.optTrimmedString(jsonObject, "message");
                if (!kotlin.text.StringsKt.isBlank(optTrimmedString)) {
                    s = optTrimmedString;
                }
            }
            ErrorReporter.check(s);
        }
    }

    /**
     * Returns the value of the first key, in the order given, that optNonBlank accepts, or null.
     */
    private final String firstNonBlank(final JSONObject jsonObject, final String... optKey) {
        for (final String key : optKey) {
            final String nonBlank = this.optNonBlank(jsonObject, key);
            if (nonBlank != null && !kotlin.text.StringsKt.isBlank(nonBlank)) {
                return nonBlank;
            }
        }
        return null;
    }

    /**
     * Maps a missing key, JSON null, empty text or the literal "null" to null.
     */
    private final String optNonBlank(final JSONObject jsonObject, final String s) {
        String stripToNull;
        if (jsonObject.has(s) && !jsonObject.isNull(s)) {
            final String optTrimmedString = ParseUtils.optTrimmedString(jsonObject, s);
            if (optTrimmedString.length() > 0 && !kotlin.jvm.internal.Intrinsics.areEqual(optTrimmedString, "null")) {
                stripToNull = optTrimmedString;
                return stripToNull;
            }
        }
        stripToNull = null;
        return stripToNull;
    }

    /**
     * Numbers go through doubleValue and an int cast, so 2.7 gives 2; strings are trimmed and
     * parsed as doubles, so " 3.0 " gives 3; Java's cast saturates, so 1e10 gives
     * Integer.MAX_VALUE; other types give null.
     */
    private final Integer optNumberInt(final JSONObject jsonObject, final String s) {
        if (!jsonObject.has(s) || jsonObject.isNull(s)) {
            return null;
        }
        final Object opt = jsonObject.opt(s);
        if (opt instanceof Number) {
            return (int)((Number)opt).doubleValue();
        }
        if (opt instanceof String) {
            final Double doubleOrNull = kotlin.text.StringsKt.toDoubleOrNull(kotlin.text.StringsKt.trim((CharSequence) (String)opt).toString());
            if (doubleOrNull != null) {
                return (int)(double)doubleOrNull;
            }
        }
        return null;
    }

    /**
     * n and n2 are the caller's current page and page size, used whenever the response gives none;
     * when data is not an object the result is an empty page marked as having no more.
     */
    public final InboxListPage parsePaged(final String s, final int n, final int n2) {
        final JSONObject parseJson = ParseUtils.parseJson(s, s);
        this.assertSuccess(parseJson);
        final JSONObject optJSONObject = parseJson.optJSONObject("data");
        if (optJSONObject == null) {
            return new InboxListPage(kotlin.collections.CollectionsKt.emptyList(), n, n2, false);
        }
        // Items are read from data.items, then from a nested data array, else from an empty array.
        JSONArray optJSONArray = optJSONObject.optJSONArray("items");
        if (optJSONArray == null) {
            final JSONArray optJSONArray2 = optJSONObject.optJSONArray("data");
            if (optJSONArray2 != null) {
                optJSONArray = optJSONArray2;
            }
            else {
                optJSONArray = new JSONArray();
            }
        }
        final List create = kotlin.collections.CollectionsKt.createListBuilder();
        for (int length = optJSONArray.length(), i = 0; i < length; ++i) {
            final JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
            if (optJSONObject2 != null) {
                final InboxParser instance = InboxParser.INSTANCE;
                // An entry without a usable from value is skipped; to, text (or message) and the
                // received time default to empty strings.
                final String nonBlank = instance.optNonBlank(optJSONObject2, "from");
                if (nonBlank == null) {
                    continue;
                }
                final String nonBlank2 = instance.optNonBlank(optJSONObject2, "to");
                String s2 = "";
                String s3;
                if (nonBlank2 == null) {
                    s3 = "";
                }
                else {
                    s3 = nonBlank2;
                }
                final String firstNonBlank = instance.firstNonBlank(optJSONObject2, "text", "message");
                String s4;
                if (firstNonBlank == null) {
                    s4 = "";
                }
                else {
                    s4 = firstNonBlank;
                }
                // The received time accepts three key spellings, tried in this order.
                String firstNonBlank2 = instance.firstNonBlank(optJSONObject2, "receivedAt", "recievedAt", "received_at");
                if (firstNonBlank2 == null) {
                    firstNonBlank2 = s2;
                }
                s2 = firstNonBlank2;
                create.add(new InboxMessage(nonBlank, s3, s4, s2));
            }
        }
        final List build = kotlin.collections.CollectionsKt.build(create);
        Integer optNumberInt;
        if ((optNumberInt = this.optNumberInt(optJSONObject, "currentPage")) == null) {
            optNumberInt = this.optNumberInt(optJSONObject, "current_page");
            if (optNumberInt == null) {
                optNumberInt = n;
            }
        }
        Integer optNumberInt2;
        if ((optNumberInt2 = this.optNumberInt(optJSONObject, "itemsPerPage")) == null && (optNumberInt2 = this.optNumberInt(optJSONObject, "limit")) == null && (optNumberInt2 = this.optNumberInt(optJSONObject, "per_page")) == null) {
            optNumberInt2 = n2;
        }
        Integer optNumberInt3;
        if ((optNumberInt3 = this.optNumberInt(optJSONObject, "totalItems")) == null) {
            optNumberInt3 = this.optNumberInt(optJSONObject, "total");
        }
        Integer optNumberInt4;
        if ((optNumberInt4 = this.optNumberInt(optJSONObject, "totalPages")) == null && (optNumberInt4 = this.optNumberInt(optJSONObject, "total_pages")) == null && (optNumberInt4 = this.optNumberInt(optJSONObject, "lastPage")) == null) {
            optNumberInt4 = this.optNumberInt(optJSONObject, "last_page");
        }
        // With a total page count, more follow while the current page is below it; otherwise, with
        // a total item count and a positive page size, page 2 of size 20 with 45 items gives 40 <
        // 45, so true; otherwise a page holding at least the page size of items is taken as a sign
        // that more may follow.
        boolean b;
        if (optNumberInt4 != null) {
            b = (optNumberInt < optNumberInt4);
        }
        else if (optNumberInt3 != null && optNumberInt2 > 0) {
            b = (optNumberInt * optNumberInt2 < optNumberInt3);
        }
        else {
            b = (build.size() >= optNumberInt2);
        }
        return new InboxListPage(build, optNumberInt, optNumberInt2, b);
    }
}
