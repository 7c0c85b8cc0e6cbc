/*
 * Names the preference keys used by the profile cache and session stores: the profile's fetch time
 * and JSON payload, the access and refresh tokens, and the auth kind.
 */
package app.cache;

import androidx.datastore.preferences.core.Preferences;

public abstract class PreferenceKeys {
    /**
     * SaveProfileAction writes the profile's fetch time here, in milliseconds, next to the JSON it
     * writes under payloadKey.
     */
    public static final Preferences.Key<Long> fetchedAtKey = new Preferences.Key<>("profile_fetched_at_ms");
    public static final Preferences.Key<String> payloadKey = new Preferences.Key<>("profile_payload_json");
    public static final Preferences.Key<String> accessTokenKey = new Preferences.Key<>("access_token");
    public static final Preferences.Key<String> refreshTokenKey = new Preferences.Key<>("refresh_token");
    public static final Preferences.Key<String> authKindKey = new Preferences.Key<>("auth_kind");
    // The profile cache's two keys under the names SessionCache reads them by.
    public static final Preferences.Key<String> sessionPayloadKey = payloadKey;
    public static final Preferences.Key<Long> sessionFetchedAtKey = fetchedAtKey;
}
