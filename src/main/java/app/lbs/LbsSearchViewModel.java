/*
 * Backs the map search screen by holding its UI state in a state flow, exposed read-only as
 * uiState, and by calling a map web service. Typing goes through updateQuery, which records the
 * query. It then either clears the suggestions for trimmed queries under two characters, or
 * cancels the previous search job and launches a new coroutine. The static autocomplete and
 * parseResults turn a query into suggestions over an HTTP POST, and reverse turns a point into one
 * suggestion over a GET. Both requests build their addresses with serviceUrl.
 */
package app.lbs;

import androidx.lifecycle.ViewModel;

import app.quavovio.MiteTroUtils;
import app.ui.listeners.SmsActionLambda;
import androidx.lifecycle.ViewModelKt;
import coroutines.CoroutineLauncher;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LbsSearchViewModel extends ViewModel {
    /**
     * Starts from an empty string, false, an empty list and null. Later writes in this class go
     * through compareAndSet loops.
     */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(new LbsMapSearchUiState("", false, CollectionsKt.emptyList(), null));
    public final StateFlow uiState = FlowKt.asStateFlow(state);
    /**
     * Latest search coroutine launched by updateQuery, kept so the next call can cancel it. It is
     * null until the first search.
     */
    public Job searchJob;

    public final void updateQuery(String query) {
        // Retries if another writer changed the state between getValue and compareAndSet, so the
        // query update is not lost to a race.
        while (true) {
            Object prev = state.getValue();
            if (state.compareAndSet(prev, LbsMapSearchUiState.copy((LbsMapSearchUiState) prev, query, false, null, null, 6))) break;
        }
        // Length is checked on the trimmed text while the state keeps the raw query. For example,
        // "  a " trims to "a", which has length 1 and so counts as too short.
        String value = StringsKt.trim(query).toString();
        if (value.length() < 2) {
            Job cancellableJob = searchJob;
            if (cancellableJob != null) cancellableJob.cancel(null);
            // Too short to search: clear the suggestions
            while (true) {
                Object prev = state.getValue();
                if (state.compareAndSet(prev, LbsMapSearchUiState.copy((LbsMapSearchUiState) prev, null, false, CollectionsKt.emptyList(), null, 9))) break;
            }
            return;
        }
        // The previous job is cancelled before the new one is launched, leaving only the newest
        // query's search started from this method.
        Job cancellableJob = searchJob;
        if (cancellableJob != null) cancellableJob.cancel(null);
        // The job runs in viewModelScope, so it is also cancelled when the view model is cleared.
        searchJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, new SmsActionLambda(this, value, null, 11), 3);
    }

    /** The query as the search screen types it (updateQuery). */
    public final void onQueryChanged(String query) {
        updateQuery(query);
    }

    /** Searches for the query the search screen opens with (updateQuery). */
    public final void search(String query) {
        updateQuery(query);
    }

    public static final List autocomplete(LbsSearchViewModel viewModel, String query)
            throws IOException, JSONException {
        // No request without a configured API key
        if (StringsKt.isBlank("YOUR_API_KEY")) {
            return CollectionsKt.emptyList();
        }
        // The body is a JSON object with a single text field, such as {"text":"park"}. JSONObject
        // escapes any quotes in the query.
        String requestBody = new JSONObject().put("text", query).toString();
        // The service's address is a setting (taldetor.map.search.url), so a run can point it at this machine.
        HttpURLConnection conn = (HttpURLConnection) new URL(serviceUrl("search/v2/autocomplete")).openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(10_000);
        conn.setReadTimeout(10_000);
        // Output must be enabled before getOutputStream is called, or the POST body cannot be
        // written.
        conn.setDoOutput(true);
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("x-api-key", "YOUR_API_KEY");
        try {
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                    conn.getOutputStream(),
                    Charsets.UTF_8), 8192);
            try {
                writer.write(requestBody);
            } catch (Throwable th) {
                // closeFinally closes the writer while keeping the write failure as the exception
                // that propagates.
                CloseableKt.closeFinally(writer, th);
                throw th;
            }
            // Closing the writer flushes the buffered body. This has to happen before
            // getResponseCode, which sends the request and waits for the reply.
            writer.close();
            int responseCode = conn.getResponseCode();
            // Only 2xx replies are parsed. Any other status yields an empty list rather than an
            // exception, unlike reverse, which throws.
            if (responseCode >= 200 && responseCode <= 299) {
                InputStream inputStream = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
                String response;
                try {
                    response = TextStreamsKt.readText(reader);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(reader, th);
                    throw th;
                }
                reader.close();
                return parseResults(response);
            }
            return CollectionsKt.emptyList();
        } finally {
            // Runs on every exit from the try, including the empty-list return and any exception.
            conn.disconnect();
        }
    }

    public static List parseResults(String rawJson) throws JSONException {
        // A reply that is not a JSON object throws JSONException. An object without a value array
        // yields an empty list, and array elements that are not objects are skipped.
        JSONArray arr = new JSONObject(rawJson).optJSONArray("value");
        if (arr == null) {
            return CollectionsKt.emptyList();
        }
        List list = new ArrayList(arr.length());
        for (int i = 0; i <= arr.length() - 1; i++) {
            JSONObject item = arr.optJSONObject(i);
            if (item != null) {
                JSONObject geometry = item.optJSONObject("geom");
                JSONArray coords;
                if (geometry != null) {
                    coords = geometry.optJSONArray("coordinates");
                } else {
                    coords = null;
                }
                double lng;
                // Coordinates are read as [longitude, latitude]: for coordinates [51.4, 35.7], lng
                // is 51.4 and lat is 35.7. optDouble returns NaN for a missing or non-numeric
                // entry.
                if (coords != null) {
                    lng = coords.optDouble(0);
                } else {
                    lng = Double.NaN;
                }
                double lat;
                if (coords != null) {
                    lat = coords.optDouble(1);
                } else {
                    lat = Double.NaN;
                }
                // Results without a usable point, such as a missing geom or a one-element
                // coordinates array, are dropped rather than added with NaN.
                if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                    String title = MiteTroUtils.optTrimmedString(item, "title");
                    String address = MiteTroUtils.optTrimmedString(item, "address");
                    String province = MiteTroUtils.optTrimmedString(item, "province");
                    String cityName = MiteTroUtils.optTrimmedString(item, "city");
                    String regionName = MiteTroUtils.optTrimmedString(item, "region");
                    // Prefers region and uses district only when region is blank, which is the
                    // opposite order to the one reverse uses.
                    if (StringsKt.isBlank(regionName)) {
                        regionName = MiteTroUtils.optTrimmedString(item, "district");
                    }
                    LbsSearchSuggestion locationItem = new LbsSearchSuggestion(
                            title,
                            address,
                            province,
                            cityName,
                            regionName,
                            lat,
                            lng);
                    list.add(locationItem);
                }
            }
        }
        return list;
    }

    /**
     * The place at a point from the map service's reverse lookup: province, city, district (or
     * region) and address. A non-2xx reply throws, so the caller shows its failure message.
     */
    public static LbsSearchSuggestion reverse(double lat, double lng) throws IOException, JSONException {
        // No request method is set, so this is a GET. The point goes into the query string as
        // Java's default double text: lat 35.7 and lng 51.4 give reverse?lat=35.7&lon=51.4.
        HttpURLConnection conn = (HttpURLConnection) new URL(serviceUrl("reverse?lat=" + lat + "&lon=" + lng)).openConnection();
        conn.setConnectTimeout(10_000);
        conn.setReadTimeout(10_000);
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("x-api-key", "YOUR_API_KEY");
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode < 200 || responseCode > 299) {
                throw new IOException("HTTP " + responseCode);
            }
            String response;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), Charsets.UTF_8), 8192)) {
                response = TextStreamsKt.readText(reader);
            }
            JSONObject item = new JSONObject(response);
            String district = MiteTroUtils.optTrimmedString(item, "district");
            if (StringsKt.isBlank(district)) {
                district = MiteTroUtils.optTrimmedString(item, "region");
            }
            // Title is left empty because the reply is not read for one. The returned point is the
            // one passed in, not a value taken from the reply.
            return new LbsSearchSuggestion("", MiteTroUtils.optTrimmedString(item, "address"),
                    MiteTroUtils.optTrimmedString(item, "province"), MiteTroUtils.optTrimmedString(item, "city"),
                    district, lat, lng);
        } finally {
            conn.disconnect();
        }
    }

    /** An address of the map search service, whose root is the taldetor.map.search.url setting. */
    static String serviceUrl(String path) {
        String root = System.getProperty("taldetor.map.search.url", "https://map.ir");
        // A slash is added only when the root lacks one, so root r or r/ with path p both give
        // r/p.
        return (root.endsWith("/") ? root : root + "/") + path;
    }
}
