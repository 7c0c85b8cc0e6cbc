/*
 * Caches the signed-in profile in a DataStore as a JSON string plus a fetch time, mirrored in a
 * volatile field for quick reads. cacheSession writes both, and clearSession removes both.
 * getSession prefers the in-memory copy while it is under 30 minutes old and otherwise parses the
 * stored JSON.
 */
package app.cache

import android.content.Context
import app.quavovio.MiteTroUtils
import kotlinx.coroutines.flow.first
import model.Profile
import org.json.JSONObject

class SessionCache(private val context: Context) {
    private val dataStore get() = context.accountProfileStore

    @Volatile private var cachedSession: CachedProfile? = null

    suspend fun getSession(): CachedProfile? {
        val nowMs = System.currentTimeMillis()
        // A cached profile stays valid for 30 minutes
        cachedSession?.let { cached ->
            if (nowMs - cached.fetchedAtMs < 1_800_000L) {
                return cached
            }
        }
        val prefs = dataStore.data.first()
        // A missing payload or timestamp drops the memory copy and yields null.
        val payload = prefs[PreferenceKeys.sessionPayloadKey] ?: run {
            cachedSession = null
            return null
        }
        val fetchedAtMs = prefs[PreferenceKeys.sessionFetchedAtKey] ?: run {
            cachedSession = null
            return null
        }
        // Malformed JSON throws JSONException from here to the caller.
        val root = JSONObject(payload)
        val profile = Profile(
            phoneNumber = optNonEmptyString(root, "mobile"),
            fName = optNonEmptyString(root, "firstName"),
            lName = optNonEmptyString(root, "lastName"),
            displayName = optNonEmptyString(root, "displayName"),
            availablePlanTitle = optNonEmptyString(root, "planTitle")
        )
        // A stale stored profile is still returned but not kept in memory. For a profile fetched
        // 40 minutes ago, 2_400_000 >= 1_800_000, so cachedSession becomes null and the next call
        // reads the store again.
        return CachedProfile(profile, fetchedAtMs).also { cached ->
            cachedSession = cached.takeIf { nowMs - cached.fetchedAtMs < 1_800_000L }
        }
    }

    suspend fun cacheSession(profile: Profile) {
        val fetchedAtMs = System.currentTimeMillis()
        dataStore.updateData { prefs ->
            prefs.toMutablePreferences().apply {
                // mobile is always written, as an empty string when null, and optNonEmptyString
                // turns that back into null on read. The other fields are written only when
                // non-blank.
                this[PreferenceKeys.sessionPayloadKey] = JSONObject().put("mobile", profile.phoneNumber ?: "").apply {
                    profile.fName?.takeIf(String::isNotBlank)?.let { put("firstName", it) }
                    profile.lName?.takeIf(String::isNotBlank)?.let { put("lastName", it) }
                    profile.displayName?.takeIf(String::isNotBlank)?.let { put("displayName", it) }
                    profile.availablePlanTitle?.takeIf(String::isNotBlank)?.let { put("planTitle", it) }
                }.toString()
                this[PreferenceKeys.sessionFetchedAtKey] = fetchedAtMs
            }
        }
        // Set after the store write, so a failed write leaves the memory copy unchanged. It holds
        // the profile as given, not as re-read from JSON.
        cachedSession = CachedProfile(profile, fetchedAtMs)
    }

    suspend fun clearSession() {
        dataStore.updateData { prefs ->
            prefs.toMutablePreferences().apply {
                remove(PreferenceKeys.sessionPayloadKey)
                remove(PreferenceKeys.sessionFetchedAtKey)
            }
        }
        cachedSession = null
    }

    private companion object {
        fun optNonEmptyString(obj: JSONObject, key: String): String? {
            // A missing key or JSON null gives null, as does an empty string.
            return obj.takeIf { it.has(key) && !it.isNull(key) }?.optTrimmedString(key)?.takeIf { it.isNotEmpty() }
        }
    }
}

// The profile's fields under the names the cache's payload code uses (account.Profile holds them).
private fun Profile(phoneNumber: String?, fName: String?, lName: String?, displayName: String?, availablePlanTitle: String?) =
    Profile(mobile = phoneNumber, firstName = fName, lastName = lName, displayName = displayName, planTitle = availablePlanTitle)

private val Profile.phoneNumber get() = mobile
private val Profile.fName get() = firstName
private val Profile.lName get() = lastName
private val Profile.availablePlanTitle get() = planTitle

private fun JSONObject.optTrimmedString(key: String): String = MiteTroUtils.optTrimmedString(this, key)
