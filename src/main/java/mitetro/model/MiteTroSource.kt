/*
 * Declares the storage and account calls the call-thanks feature runs on: a single settings row,
 * read once or observed as a Flow; a send log with range counts and pages; a per-number last-send
 * time; and a balance check. Everything except settingsFlow suspends, so callers need a coroutine.
 * fetchDetailedReleaseReport is the only member with a body, and it just returns fetchSettings's
 * result.
 */
package mitetro.model

import account.Balance
import app.quavovio.MiteTroLastSendEntity
import app.quavovio.MiteTroSendLogEntity
import kotlinx.coroutines.flow.Flow

/** The store under the name its implementation (MiteTroRepository) takes it by. */
typealias MiteTroDataSource = MiteTroSource

/**
 * Call-thanks settings, send log and last-send store, and the balance check with the stored
 * access key. MiteTroRepository is the implementation.
 */
interface MiteTroSource {
    fun settingsFlow(): Flow<MiteTroSettings>

    /** Number of send-log rows created in [start, end). */
    suspend fun loadRange(start: Long, end: Long): Long

    /** Updates one send-log row after a retry. */
    suspend fun saveSettings(id: Long, success: Boolean, message: String, createdAt: Long)

    suspend fun fetchSettings(): MiteTroSettings

    /** The settings under the name the view models call. */
    suspend fun fetchDetailedReleaseReport(): MiteTroSettings = fetchSettings()

    /** Makes sure the single settings row exists. */
    suspend fun syncSettings()

    /**
     * action receives a MiteTroSettings and must return one.
     */
    suspend fun updateSettings(action: (MiteTroSettings) -> MiteTroSettings)

    suspend fun fetchBalance(): Result<Balance>

    /**
     * Takes the access token explicitly, unlike fetchBalance; fetchAccessToken gives the stored
     * one or null.
     */
    suspend fun checkBalance(accessToken: String): Result<Unit>

    suspend fun fetchAccessToken(): String?

    /** When a thank-you last went to this number, or null. */
    suspend fun fetchTimestamp(phone: String): Long?

    /** Failed send-log rows, newest first. */
    suspend fun fetchItems(limit: Int): List<MiteTroSendLogEntry>

    suspend fun fetchItemsRange(start: Long, end: Long, limit: Int): List<MiteTroSendLogEntry>

    suspend fun insertSendRecord(entry: MiteTroSendLogEntity)

    suspend fun insertLastSend(entry: MiteTroLastSendEntity)
}
