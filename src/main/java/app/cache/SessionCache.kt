package app.cache

import android.content.Context
import kotlinx.coroutines.flow.first
import account.Profile
import org.json.JSONObject

class SessionCache(private val context: Context) {
    private val dataStore get() = AccountProfileCache.accountProfileStore.getValue(context, AccountProfileCache.delegates[0])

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
        // Both keys must exist; missing either drops the memory copy and reports no session.
        val payload = prefs[PreferenceKeys.payloadKey] ?: run {
            cachedSession = null
            return null
        }
        val fetchedAtMs = prefs[PreferenceKeys.fetchedAtKey] ?: run {
            cachedSession = null
            return null
        }
        val root = JSONObject(payload)
        val profile = Profile(
            mobile = optNonEmptyString(root, "mobile"),
            firstName = optNonEmptyString(root, "firstName"),
            lastName = optNonEmptyString(root, "lastName"),
            displayName = optNonEmptyString(root, "displayName"),
            planTitle = optNonEmptyString(root, "planTitle")
        )
        // Returned whatever its age, but kept in memory only while fresh: at 40 min old it is
        // returned and the next call rereads the store.
        return CachedProfile(profile, fetchedAtMs).also { cached ->
            cachedSession = cached.takeIf { nowMs - cached.fetchedAtMs < 1_800_000L }
        }
    }

    suspend fun cacheSession(profile: Profile) {
        val fetchedAtMs = System.currentTimeMillis()
        dataStore.updateData { prefs ->
            prefs.toMutablePreferences().apply {
                // "mobile" is always written, as "" when absent, which reads back as null. Blank
                // optional fields are left out.
                this[PreferenceKeys.payloadKey] = JSONObject().put("mobile", profile.mobile ?: "").apply {
                    profile.firstName?.takeIf(String::isNotBlank)?.let { put("firstName", it) }
                    profile.lastName?.takeIf(String::isNotBlank)?.let { put("lastName", it) }
                    profile.displayName?.takeIf(String::isNotBlank)?.let { put("displayName", it) }
                    profile.planTitle?.takeIf(String::isNotBlank)?.let { put("planTitle", it) }
                }.toString()
                this[PreferenceKeys.fetchedAtKey] = fetchedAtMs
            }
        }
        cachedSession = CachedProfile(profile, fetchedAtMs)
    }

    suspend fun clearSession() {
        dataStore.updateData { prefs ->
            prefs.toMutablePreferences().apply {
                remove(PreferenceKeys.payloadKey)
                remove(PreferenceKeys.fetchedAtKey)
            }
        }
        cachedSession = null
    }

    private companion object {
        /**
         * Absent or JSON-null keys give null, as does an empty value.
         */
        fun optNonEmptyString(obj: JSONObject, key: String): String? {
            return obj.takeIf { it.has(key) && !it.isNull(key) }?.optString(key)?.trim()?.takeIf { it.isNotEmpty() }
        }
    }
}
