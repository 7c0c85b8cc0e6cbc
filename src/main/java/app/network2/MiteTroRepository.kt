package app.network2

import api.response.AccountParser
import app.quavovio.MiteTroSendLogEntity
import app.quavovio.MiteTroSettingsEntity
import app.quavovio.CountOrTouchGroup
import app.quavovio.InvokeDaoAction
import app.quavovio.QueryFailedSendLogs
import app.quavovio.QuerySendLogsInRange
import app.quavovio.TemplateStore
import app.quavovio.UpdateSendLog
import app.network.api.WalletApi
import androidx.room.util.performSuspending
import app.quavovio.MiteTroLastSendEntity
import mitetro.model.CallDirection
import mitetro.model.MiteTroDataSource
import mitetro.model.MiteTroSendLogEntry
import mitetro.model.MiteTroSettings
import mitetro.model.DuplicatePolicy
import mitetro.model.SchedulingMode
import mitetro.model.SimMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import retrofit2.HttpException

class MiteTroRepository(
    internal val service: TemplateStore,
    private val balanceService: WalletApi
) : MiteTroDataSource {
    /**
     * A missing settings row is replaced by a default entity, so the flow emits defaults and never
     * null.
     */
    override fun settingsFlow(): Flow<MiteTroSettings> =
        service.observeSettings()
            .map { (it ?: MiteTroSettingsEntity()).toModel() }

    override suspend fun loadRange(start: Long, end: Long) =
        performSuspending(service.database, true, false, CountOrTouchGroup(start, end, 0)) as Long

    override suspend fun saveSettings(id: Long, success: Boolean, message: String, createdAt: Long) {
        performSuspending(service.database, false, true, UpdateSendLog(success, message, createdAt, id))
    }

    override suspend fun fetchSettings(): MiteTroSettings {
        // syncSettings runs before the read, so the read comes after its transaction.
        syncSettings()
        val entity = service.getSettings() ?: MiteTroSettingsEntity()
        return entity.toModel()
    }

    override suspend fun syncSettings() {
        service.runInTransaction()
    }

    override suspend fun updateSettings(action: (MiteTroSettings) -> MiteTroSettings) {
        syncSettings()
        val current = service.getSettings() ?: MiteTroSettingsEntity()
        // The update is a read-modify-write. The current row, or defaults when none exists, is
        // handed to the action, and the whole row is then rewritten from its result.
        val updated = action(current.toModel())
        // Settings are stored in a single row with id 1.
        val entity = MiteTroSettingsEntity(
            id = 1,
            accessToken = updated.accessToken,
            lineNumber = updated.lineNumber,
            permissionsDone = updated.permissionsDone,
            incomingEnabled = updated.incomingEnabled,
            outgoingEnabled = updated.outgoingEnabled,
            missedEnabled = updated.missedEnabled,
            patternIncoming = updated.patternIncoming,
            patternOutgoing = updated.patternOutgoing,
            patternMissed = updated.patternMissed,
            attrsIncomingJson = updated.attrsIncoming.toJson(),
            attrsOutgoingJson = updated.attrsOutgoing.toJson(),
            attrsMissedJson = updated.attrsMissed.toJson(),
            sendTimingMode = updated.sendTimingMode.code,
            futurePattern = updated.futurePattern,
            futureAttrsJson = updated.futureAttrs.toJson(),
            delayValue = updated.delayValue.coerceIn(1, 24),
            delayIsDay = updated.delayIsDay,
            duplicatePolicy = updated.duplicatePolicy.code,
            simMode = updated.simMode.code,
            phonebookSaveEnabled = updated.phonebookSaveEnabled,
            phonebookId = updated.phonebookId,
            phonebookTitle = updated.phonebookTitle
        )
        // Every save targets row id 1, so there is only ever one settings row. delayValue is
        // clamped to 1..24 before storing, so 0 is stored as 1 and 30 as 24.
        performSuspending(service.database, false, true, InvokeDaoAction(service, entity, 0))
    }

    /**
     * A missing token, a non-2xx response and a parse error all become a failed Result rather than
     * a thrown exception. An absent body is parsed as an empty string.
     */
    override suspend fun fetchBalance() = runCatching {
        val token = fetchAccessToken() ?: throw IllegalStateException("call_thanks_access_token_missing")
        val response = balanceService.getBalanceForMiteTro(token).also { if (!it.isSuccessful) throw HttpException(it) }
        AccountParser.INSTANCE.parseBalance(response.body()?.string().orEmpty())
    }

    override suspend fun checkBalance(accessToken: String): Result<Unit> = runCatching {
        // The token is trimmed before sending, so a whitespace-only token fails here without any
        // request being made.
        val token = accessToken.trim().takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("call_thanks_access_token_empty")
        val response = balanceService.getBalanceForMiteTro(token).also { if (!it.isSuccessful) throw HttpException(it) }
        AccountParser.INSTANCE.parseBalance(response.body()?.string().orEmpty())
    }

    /**
     * A stored token that is blank after trimming is reported as null, which makes fetchBalance
     * fail.
     */
    override suspend fun fetchAccessToken(): String? =
        service.getAccessToken()?.trim()?.takeIf { it.isNotEmpty() }

    override suspend fun insertSendRecord(entry: MiteTroSendLogEntity) {
        service.insertSendLog(entry)
    }

    override suspend fun insertLastSend(entry: MiteTroLastSendEntity) = service.upsertLastSend(entry)

    override suspend fun fetchTimestamp(phone: String): Long? =
        service.getLastSend(phone)?.lastSentAtMillis

    override suspend fun fetchItems(limit: Int): List<MiteTroSendLogEntry> =
        (performSuspending(service.database, true, false, QueryFailedSendLogs(limit)) as List<MiteTroSendLogEntity>).map { it.toModel() }

    override suspend fun fetchItemsRange(start: Long, end: Long, limit: Int): List<MiteTroSendLogEntry> =
        (performSuspending(service.database, true, false, QuerySendLogsInRange(start, end, limit)) as List<MiteTroSendLogEntity>).map { it.toModel() }

    /**
     * An unrecognised direction code is read as INCOMING.
     */
    private fun MiteTroSendLogEntity.toModel(): MiteTroSendLogEntry = MiteTroSendLogEntry(
        id = entryId,
        createdAtMillis = createdAtMillis,
        phone = phone,
        direction = CallDirection.entries.firstOrNull { it.code == direction } ?: CallDirection.INCOMING,
        instant = instant,
        scheduleAtMillis = scheduleAtMillis,
        patternCode = patternCode,
        success = success,
        message = message
    )

    /**
     * Unknown stored codes fall back to INSTANT_ONLY, EVERY_TIME or BOTH_SIMS rather than failing.
     * delayValue is clamped again on read, so a row holding 0 still yields 1.
     */
    private fun MiteTroSettingsEntity.toModel(): MiteTroSettings = MiteTroSettings(
        accessToken = accessToken,
        lineNumber = lineNumber,
        permissionsDone = permissionsDone,
        incomingEnabled = incomingEnabled,
        outgoingEnabled = outgoingEnabled,
        missedEnabled = missedEnabled,
        patternIncoming = patternIncoming,
        patternOutgoing = patternOutgoing,
        patternMissed = patternMissed,
        attrsIncoming = parseMap(attrsIncomingJson),
        attrsOutgoing = parseMap(attrsOutgoingJson),
        attrsMissed = parseMap(attrsMissedJson),
        sendTimingMode = SchedulingMode.entries.firstOrNull { it.code == sendTimingMode } ?: SchedulingMode.INSTANT_ONLY,
        futurePattern = futurePattern,
        futureAttrs = parseMap(futureAttrsJson),
        delayValue = delayValue.coerceIn(1, 24),
        delayIsDay = delayIsDay,
        duplicatePolicy = DuplicatePolicy.entries.firstOrNull { it.code == duplicatePolicy } ?: DuplicatePolicy.EVERY_TIME,
        simMode = SimMode.entries.firstOrNull { it.code == simMode } ?: SimMode.BOTH_SIMS,
        phonebookSaveEnabled = phonebookSaveEnabled,
        phonebookId = phonebookId,
        phonebookTitle = phonebookTitle
    )

    // Malformed JSON yields an empty map.
    private fun parseMap(json: String): Map<String, String> {
        // A blank string skips parsing and gives an empty map.
        if (json.isBlank()) return emptyMap()
        return runCatching {
            val o = JSONObject(json)
            buildMap {
                val it = o.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    // Each value is read with optString, so the result always holds strings.
                    put(key, o.optString(key, ""))
                }
            }
        }.getOrDefault(emptyMap())
    }

    /**
     * An empty map is written as {}, which parseMap reads back as an empty map.
     */
    private fun Map<String, String>.toJson(): String = JSONObject().apply { forEach { (k, v) -> put(k, v) } }.toString()
}
