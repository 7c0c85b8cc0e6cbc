package app.cache;

import app.state.StateKey;

/**
 * Preference key names. Renaming one leaves values stored under the old name unread.
 */
public abstract class PreferenceKeys {
    public static final StateKey fetchedAtKey = new StateKey("profile_fetched_at_ms");
    public static final StateKey payloadKey = new StateKey("profile_payload_json");
    public static final StateKey accessTokenKey = new StateKey("access_token");
    public static final StateKey refreshTokenKey = new StateKey("refresh_token");
    public static final StateKey authKindKey = new StateKey("auth_kind");
}
