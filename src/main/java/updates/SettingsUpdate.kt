/*
 * Settings-change functions and shorthand accessors for the call-thanks settings store. A
 * SettingsUpdate maps settings to new settings and is handed by update to the store's
 * updateSettings. The extension functions forward to MiteTroSource, and the properties read
 * settings fields under shorter names.
 */
package updates

import mitetro.model.MiteTroSettings
import mitetro.model.MiteTroSource

/**
 * A change to the call-thanks settings, as the merged kinds apply it: kind 2 stores the access
 * token in value. Other kinds belong to other screens and are not written here.
 */
class SettingsUpdate(private val value: Any?, private val kind: Int) : (MiteTroSettings) -> MiteTroSettings {

    /**
     * kind is fixed at construction and only 2 is handled; any other kind throws
     * IllegalStateException. For kind 2, value must be a String or the cast throws.
     */
    override fun invoke(settings: MiteTroSettings): MiteTroSettings = when (kind) {
        // 4194302 keeps every field but the access token (bit 1).
        2 -> MiteTroSettings.copy(settings, value as String, null, false, false, false, null, null, null, null, null,
            null, null, null, null, 0, false, null, null, false, 0, null, 4194302)
        else -> throw IllegalStateException("SettingsUpdate kind $kind is not written")
    }
}

/* The settings store under the names the merged kinds use. */

/** Makes sure the single settings row exists. */
suspend fun MiteTroSource.ensureLoaded() = syncSettings()

suspend fun MiteTroSource.current(): MiteTroSettings = fetchSettings()

/** Checks the access token against the balance endpoint; success means it is valid. */
suspend fun MiteTroSource.validateToken(token: String): Result<Unit> = checkBalance(token)

/** Applies a settings change: a SettingsUpdate or one of the decompiled one-argument updates. */
@Suppress("UNCHECKED_CAST")
suspend fun MiteTroSource.update(action: (Nothing) -> Any?) =
    updateSettings(action as (MiteTroSettings) -> MiteTroSettings)

/**
 * These read the settings' own fields under the names used elsewhere, and the three message
 * patterns may be null.
 */
val MiteTroSettings.token: String get() = accessToken

val MiteTroSettings.incomingMessage: String? get() = patternIncoming

val MiteTroSettings.outgoingMessage: String? get() = patternOutgoing

val MiteTroSettings.missedMessage: String? get() = patternMissed
