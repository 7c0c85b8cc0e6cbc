/*
 * Parses a place-list response into a PlacedPage of Region entries. parsePlacedList checks the
 * status, then accepts data either as a bare array, treated as the only page, or as an object
 * carrying page numbers and an items array. parseGeoArray turns the entries into regions and drops
 * unusable ones. The class is stateless and shared through INSTANCE.
 */
package api.response;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import errors.ErrorReporter;
import app.regions.Region;
import util.ParseUtils;
/** Geography list parsing rules. */
public final class GeoParser {
    public static final GeoParser INSTANCE;
    static {
        INSTANCE = new GeoParser();
    }

    private GeoParser() {
    }

    /**
     * A status other than success (any case) throws IllegalStateException("geo_request_failed").
     */
    private final void assertSuccess(final JSONObject jsonObject) {
        // A missing status reads as empty and passes; only a non-blank value other than success is
        // reported.
        final String optString = jsonObject.optString("status");
        optString.getClass();
        if (!kotlin.text.StringsKt.isBlank(optString) && !optString.equalsIgnoreCase("success")) {
            ErrorReporter.check("geo_request_failed");
        }
    }

    /**
     * Numeric ids are narrowed with longValue and clamped to the int range, so 7.9 gives 7 and
     * 3000000000 gives 2147483647; string ids are parsed without trimming, so " 7" gives null like
     * any non-numeric value.
     */
    private final Integer optGeoId(final JSONObject jsonObject) {
        if (!jsonObject.has("id") || jsonObject.isNull("id")) {
            return null;
        }
        final Object opt = jsonObject.opt("id");
        if (opt instanceof Number) {
            return (int)kotlin.ranges.RangesKt.coerceIn(((Number)opt).longValue(), new kotlin.ranges.LongRange(-2147483648L, 2147483647L));
        }
        if (opt instanceof String) {
            final Long longOrNull = kotlin.text.StringsKt.toLongOrNull((String)opt);
            if (longOrNull != null) {
                return (int)kotlin.ranges.RangesKt.coerceIn((long) longOrNull, new kotlin.ranges.LongRange(-2147483648L, 2147483647L));
            }
        }
        return null;
    }

    /**
     * The first of the two keys that is present and not null decides even when its value is not
     * numeric, because optInt then returns the default n and the second key is never consulted;
     * with n = 1, {"currentPage":"x","current_page":3} gives 1.
     */
    private final int optNumberPage(final JSONObject jsonObject, final String s, final String s2, final int n) {
        final Iterator<String> iterator = kotlin.collections.CollectionsKt.listOf(new String[] { s, s2 }).iterator();
        while (iterator.hasNext()) {
            final String s3 = iterator.next();
            if (jsonObject.has(s3) && !jsonObject.isNull(s3)) {
                return jsonObject.optInt(s3, n);
            }
        }
        return n;
    }

    /**
     * Entries that are not objects, lack a usable id, or have an empty title are skipped, so the
     * result can be shorter than the array.
     */
    private final List<Region> parseGeoArray(final JSONArray jsonArray) {
        final List create = kotlin.collections.CollectionsKt.createListBuilder();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final JSONObject optJSONObject = jsonArray.optJSONObject(i);
            if (optJSONObject != null) {
                final Integer optGeoId = GeoParser.INSTANCE.optGeoId(optJSONObject);
                if (optGeoId == null) {
                    continue;
                }
                final String optTrimmedString = ParseUtils.optTrimmedString(optJSONObject, "title");
                if (optTrimmedString.length() == 0) {
                    continue;
                }
                create.add(new Region((int)optGeoId, optTrimmedString));
            }
        }
        return kotlin.collections.CollectionsKt.build(create);
    }

    public final PlacedPage parsePlacedList(final String s) {
        final JSONObject parseJson = ParseUtils.parseJson(s, s);
        this.assertSuccess(parseJson);
        final Object opt = parseJson.opt("data");
        if (opt instanceof JSONArray) {
            return new PlacedPage(this.parseGeoArray((JSONArray)opt), 1, 1);
        }
        if (opt instanceof JSONObject) {
            final JSONObject jsonObject = (JSONObject)opt;
            final int optNumberPage = this.optNumberPage(jsonObject, "currentPage", "current_page", 1);
            final int optNumberPage2 = this.optNumberPage(jsonObject, "totalPages", "total_pages", 1);
            final JSONArray optJSONArray = jsonObject.optJSONArray("items");
            // A missing items array yields an empty region list while keeping the page numbers.
            final JSONArray jsonArray = (optJSONArray != null) ? optJSONArray : new JSONArray();
            int n;
            // A total page count below 1 is raised to 1; the current page is passed through
            // unchecked.
            if (optNumberPage2 >= 1) {
                n = optNumberPage2;
            }
            else {
                n = 1;
            }
            return new PlacedPage(this.parseGeoArray(jsonArray), optNumberPage, n);
        }
        // Any other data shape, including a missing one, gives page 1 of 1 over kotlin.collections.CollectionsKt.emptyList().
        return new PlacedPage(kotlin.collections.CollectionsKt.emptyList(), 1, 1);
    }
}
