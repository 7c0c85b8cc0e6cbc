/*
 * Sends template messages to phone numbers after calls end and records each attempt in a send log.
 * onCallEnded and sendPendingThanks normalize the number, take one of four Semaphore permits and
 * then that number's Mutex, reload settings, apply their enable and filter checks, and send
 * through SmsRepository.sendPattern. Each outcome is written to the send log. A success also
 * stores a last-send time and may add the number to a phonebook through sendThanks. processBatch
 * resends stored log entries one at a time under the same permit and lock and writes each result
 * back to the stored row, and every entry point releases the lock and then the permit in a finally
 * block.
 */
package app.mitetro

import android.content.Context
import android.util.Log
import mitetro.model.CallDirection
import mitetro.model.MiteTroSettings
import mitetro.model.MiteTroSendLogEntry
import mitetro.model.MiteTroSource
import app.mitetro.model.DuplicateSkipPeriod
import mitetro.model.SchedulingMode
import mitetro.model.SimMode
import app.quavovio.MiteTroLastSendEntity
import app.quavovio.MiteTroSendLogEntity
import app.messaging.Language
import app.messaging.SendRequestResult
import app.network2.MiteTroRepository
import app.network2.PhonebookRemoteDataSource
import app.network2.SmsRepository
import app.phone.StreamCopier
import app.schedule.ClosableUtils
import app.util.AppUtils
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * service is read only through the repository cast below, messenger performs every send, and
 * scheduler only adds phonebook contacts in sendThanks.
 */
class MiteTroCoordinator(
    context: Context,
    private val service: MiteTroSource,
    private val messenger: SmsRepository,
    private val scheduler: PhonebookRemoteDataSource
) {
    /**
     * service must also be a MiteTroRepository; otherwise every access throws
     * ClassCastException.
     */
    private val repository: MiteTroRepository
        get() = service as MiteTroRepository

    // Limits how many numbers are processed at the same time.
    private val mutex = Semaphore(4)

    // One lock per normalized phone number.
    private val locks = ConcurrentHashMap<String, Mutex>()

    
    private fun lockFor(phone: String): Mutex {
        // When two callers race for a new number, putIfAbsent returns the Mutex that was stored
        // first, so both callers end up locking the same instance. Entries are never removed, so
        // the map holds one Mutex for each distinct number seen.
        return locks[phone] ?: Mutex().let { locks.putIfAbsent(phone, it) ?: it }
    }

    
    private suspend fun shouldTrack(settings: MiteTroSettings, phone: String): Boolean {
        val now = System.currentTimeMillis()
        // The stored last-send time for this number, or null if nothing was recorded; the name
        // says duration but the value is a timestamp in milliseconds.
        val duration = repository.fetchTimestamp(
            phone
        )
        // Returns true when a send may go ahead: FOREVER allows a number only once, NEVER always
        // allows it, and the two period policies allow it again once the period has passed.
        return when (settings.duplicatePolicy) {
            DuplicateSkipPeriod.FOREVER -> duration == null
            DuplicateSkipPeriod.NEVER -> true
            // Example: a last send 10 days ago gives now - duration of about 864,000,000 ms, below
            // the 2,592,000,000 ms of 30 days, so the result is false and the call is skipped.
            DuplicateSkipPeriod.LAST_30_DAYS -> duration == null || now - duration >= 30L * 24L * 60L * 60L * 1000L
            DuplicateSkipPeriod.LAST_YEAR -> duration == null || now - duration >= 365L * 24L * 60L * 60L * 1000L
        }
    }

    
    private suspend fun saveCallRecord(
        phone: String,
        direction: CallDirection,
        instant: Boolean,
        patternCode: String,
        success: Boolean,
        errorMessage: String,
        scheduleAt: Long?
    ) {
        // Writes one log row with id 0L and the current time. scheduleAt is the planned fire time
        // for scheduled sends and null otherwise.
        repository.insertSendRecord(
            entry = MiteTroSendLogEntity(
                id = 0L,
                timestamp = System.currentTimeMillis(),
                phone = phone,
                direction = direction.key,
                instant = instant,
                scheduleAtMillis = scheduleAt,
                patternCode = patternCode,
                success = success,
                errorMessage = errorMessage
            )
        )
    }

    private suspend fun sendWithDefaults(
        phone: String,
        direction: CallDirection,
        instant: Boolean,
        patternCode: String,
        success: Boolean,
        errorMessage: String
    ) {
        // Same as saveCallRecord but with no scheduled time.
        saveCallRecord(
            phone,
            direction,
            instant,
            patternCode,
            success,
            errorMessage,
            null as Long?
        )
    }

    // Remembers when a message was last sent to this number.
    private suspend fun updateLastSent(timestamp: Long, phone: String) {
        repository.insertLastSend(MiteTroLastSendEntity(phone, timestamp))
    }

    
    private suspend fun sendMessage(
        patternCode: String,
        phone: String,
        attrs: Map<String, Any?>?,
        lineNumber: String,
        scheduleIso: String?
    ): kotlin.Result<SendRequestResult> {
        // Every send uses Language.English, and a null whenIso is passed when the message is not
        // scheduled. Failures come back inside the Result rather than as thrown exceptions, so
        // callers branch with fold.
        return messenger.sendPattern(
            patternCode = patternCode,
            phone = phone,
            attrs = attrs,
            lineNumber = lineNumber,
            language = Language.English,
            whenIso = scheduleIso
        )
    }

    
    /**
     * Sends every item of the future schedule right away, with no scheduled time, and logs each
     * one as non-instant. Unlike onCallEnded, it applies no SIM filter, duplicate policy or timing
     * mode. Only the line number and the direction's enabled flag are checked.
     */
    suspend fun sendPendingThanks(
        phone: String,
        direction: CallDirection,
        contactName: String
    ) {
        // An unparseable number returns before any permit is taken, so nothing has to be released.
        val normalized = StreamCopier.normalizePhone(phone) ?: return
        val mutex = this.mutex
        // The permit is taken before the per-number lock and released after it in finally, so a
        // caller waiting on a busy number still holds one of the four permits; a caller cancelled
        // while it waits gives its permit back.
        mutex.acquire()
        val lock = lockFor(normalized)
        // If waiting on the lock throws, for example on cancellation, the permit is handed back
        // here, because the finally below is not yet in effect.
        try { lock.lock() } catch (e: Throwable) { mutex.release(); throw e }
        try {
            // Settings are synced and re-read on each call while the lock is held, so every send
            // uses the current values.
            repository.syncSettings()
            val settings = repository.fetchSettings()
            if (settings.lineNumber.isBlank()) {
                return
            }
            val isEnabled  = when (direction) {
                CallDirection.INCOMING -> settings.incomingEnabled
                CallDirection.OUTGOING -> settings.outgoingEnabled
                CallDirection.MISSED -> settings.missedEnabled
            }
            if (!isEnabled) {
                return
            }
            // This uses the plain delayValue and delayIsDay, while onCallEnded uses the effective
            // ones. The item delays do not affect these sends, since scheduleIso is null.
            val schedule = ClosableUtils.buildSchedule(
                mainPattern = settings.futurePattern,
                mainAttrs = settings.futureAttrs,
                delayValue = settings.delayValue,
                delayIsDay = settings.delayIsDay
            )
            for (item in schedule) {
                // The two internal keys are removed from the attributes so they are not sent with
                // the message.
                val attrs = settings.futureAttrs - "__pattern_preview" - "__scheduled_messages_v1"
                sendMessage(
                    patternCode = item.patternCode,
                    phone = normalized,
                    attrs = attrs,
                    lineNumber = settings.lineNumber,
                    scheduleIso = null as String?
                ).fold(
                    onSuccess = {
                        val sentAt = System.currentTimeMillis()
                        sendWithDefaults(normalized, direction, false, item.patternCode, true, "")
                        updateLastSent(sentAt, normalized)
                        sendThanks(settings, normalized, contactName)
                    },
                    onFailure = { error ->
                        saveCallRecord(
                            phone = normalized,
                            direction = direction,
                            instant = false,
                            patternCode = item.patternCode,
                            success = false,
                            errorMessage = error.message.orEmpty(),
                            scheduleAt = null as Long?
                        )
                    }
                )
            }
        } finally {
            lock.unlock()
            mutex.release()
        }
    }

    
    /**
     * Handles a finished call. It passes through these gates in order: a null or unparseable
     * number, a blank line number, the direction being disabled, the SIM filter, a blank pattern
     * and the duplicate policy. Any failed gate returns with nothing sent or logged. After that,
     * the timing mode chooses an instant send, scheduled sends, or both.
     */
    suspend fun onCallEnded(
        phone: String?,
        direction: CallDirection,
        simSlot: Int?,
        contactName: String
    ) {
        if (phone == null) return
        val normalized = StreamCopier.normalizePhone(phone) ?: return
        val mutex = this.mutex
        mutex.acquire()

        val lock = lockFor(normalized)
        try { lock.lock() } catch (e: Throwable) { mutex.release(); throw e }
        try {
            repository.syncSettings()
            val settings = repository.fetchSettings()
            if (settings.lineNumber.isBlank()) {
                return
            }
            val boolean = when (direction) {
                CallDirection.INCOMING -> settings.incomingEnabled
                CallDirection.OUTGOING -> settings.outgoingEnabled
                CallDirection.MISSED -> settings.missedEnabled
            }
            if (!boolean) {
                return
            }

            // Slot 0 counts as SIM 1 and slot 1 as SIM 2. An unknown slot blocks the single-SIM
            // modes but is allowed under ALL.
            val simAllowed = when (settings.simMode) {
                SimMode.ALL -> true
                SimMode.SIM_1_ONLY -> {
                    if (simSlot == null) {
                        Log.w(TAG, "sim slot unknown, blocking send for SIM_1_ONLY")
                        false
                    } else {
                        simSlot == 0
                    }
                }
                SimMode.SIM_2_ONLY -> {
                    if (simSlot == null) {
                        Log.w(TAG, "sim slot unknown, blocking send for SIM_2_ONLY")
                        false
                    } else {
                        simSlot == 1
                    }
                }
            }
            if (!simAllowed) {
                Log.d(TAG, "onCallEnded skipped by sim filter: mode=${settings.simMode} slot=$simSlot")
                return
            }

            // A pattern that is null or blank after trimming ends the call, so there is no text to
            // send.
            val patternCode = getMessageText(settings, direction) ?: return
            val directionAttrs = getMessageMap(settings, direction)
            // The duplicate check runs once per call, so in INSTANT_AND_SCHEDULED mode a number
            // that passes receives both the instant message and all scheduled ones.
            val shouldSend = shouldTrack(settings, normalized)
            if (shouldSend != true) {
                return
            }

            // now is taken once and used both as the base for every fireAt and as the last-send
            // time stored after any success, including scheduled ones.
            val now = System.currentTimeMillis()
            val timingMode = settings.sendTimingMode
            // Any other mode value leaves both flags false, so nothing is sent.
            val sendInstant = timingMode == SchedulingMode.INSTANT_ONLY ||
                timingMode == SchedulingMode.INSTANT_AND_SCHEDULED
            val sendFuture = timingMode == SchedulingMode.SCHEDULED_ONLY ||
                timingMode == SchedulingMode.INSTANT_AND_SCHEDULED

            if (sendInstant) {
                sendMessage(
                    patternCode = patternCode,
                    phone = normalized,
                    attrs = directionAttrs,
                    lineNumber = settings.lineNumber,
                    scheduleIso = null as String?
                ).fold(
                    onSuccess = {
                        sendWithDefaults(normalized, direction, true, patternCode, true, "")
                        updateLastSent(now, normalized)
                        sendThanks(settings, normalized, contactName)
                    },
                    onFailure = { error ->
                        sendWithDefaults(normalized, direction, true, patternCode, false, error.message.orEmpty())
                    }
                )
            }

            if (sendFuture) {
                val schedule = ClosableUtils.buildSchedule(
                    mainPattern = settings.futurePattern,
                    mainAttrs = settings.futureAttrs,
                    delayValue = settings.effectiveDelayValue,
                    delayIsDay = settings.effectiveDelayIsDay
                )
                for (item in schedule) {
                    // Scheduled sends are capped at 24 days ahead.
                    val fireAt = now + min(toDelayMillis(item.delayValue, item.delayIsDay), 24L * 24 * 60 * 60 * 1000L)
                    val scheduleIso = AppUtils.formatIsoTimestamp(fireAt)
                    // Scheduled items use futureAttrs, while the instant send uses the direction's
                    // own attributes.
                    val attrs = settings.futureAttrs - "__pattern_preview" - "__scheduled_messages_v1"
                    sendMessage(
                        patternCode = item.patternCode,
                        phone = normalized,
                        attrs = attrs,
                        lineNumber = settings.lineNumber,
                        scheduleIso = scheduleIso
                    ).fold(
                        onSuccess = {
                            saveCallRecord(normalized, direction, false, item.patternCode, true, "", fireAt)
                            updateLastSent(now, normalized)
                            sendThanks(settings, normalized, contactName)
                        },
                        onFailure = { error ->
                            saveCallRecord(normalized, direction, false, item.patternCode, false, error.message.orEmpty(), fireAt)
                        }
                    )
                }
            }
        } finally {
            lock.unlock()
            mutex.release()
        }
    }

    
    /**
     * message carries the caller's contact name. It does nothing unless phonebook saving is on
     * with a positive phonebook id and a non-blank access token exists.
     */
    private suspend fun sendThanks(settings: MiteTroSettings, phone: String, message: String?) {
        if (!settings.phonebookSaveEnabled || settings.phonebookId <= 0L) {
            return
        }
        // A missing token, or one that is blank after trimming, turns into an empty string and
        // stops the contact add.
        val serviceToken = repository.fetchAccessToken()
            ?.let { token -> token.trim() }
            ?.takeIf { token -> token.isNotEmpty() }
            .orEmpty()
        if (serviceToken.isEmpty()) {
            return
        }
        scheduler.addContactForMiteTro(
            service = serviceToken,
            phonebookId = settings.phonebookId,
            number = phone,
            contactName = message?.let { participant -> participant.trim() }
        )
    }

    
    /**
     * Returns the count of sent entries paired with the count of failed ones. Entries run one
     * after another, each under its own permit and number lock. An exception from the repository
     * or from deliverMessage ends the loop after the finally has released both.
     */
    suspend fun processBatch(entries: List<MiteTroSendLogEntry>): Pair<Int, Int> {
        var sent = 0
        var failed = 0
        for (entry in entries) {
            mutex.acquire()
            // entry.phone is used as stored and is not normalized here.
            val lock = lockFor(entry.phone)
            try { lock.lock() } catch (e: Throwable) { mutex.release(); throw e }
            try {
                repository.syncSettings()
                val settings = repository.fetchSettings()
                // A blank line number counts the entry as failed without sending it or updating
                // its stored row.
                if (settings.lineNumber.isBlank()) {
                    failed++
                } else {
                    if (deliverMessage(settings, entry)) {
                        sent++
                    } else {
                        failed++
                    }
                }
            } finally {
                lock.unlock()
                mutex.release()
            }
        }
        return sent to failed
    }

    
    /**
     * Resends one logged entry with that direction's attributes. A stored row, meaning entryId
     * above 0, is updated through repository.saveSettings with the outcome and the current time.
     * The return value follows only the send Result.
     */
    private suspend fun deliverMessage(settings: MiteTroSettings, entry: MiteTroSendLogEntry): Boolean {
        // The ISO time is passed only for non-instant entries. An instant entry, or one with no
        // scheduleAtMillis, sends without a time.
        val scheduleAt = entry.scheduleAtMillis?.let { scheduledAt -> AppUtils.formatIsoTimestamp(scheduledAt) }
        val attrs = getMessageMap(settings, entry.direction)
        val messageResult = sendMessage(
            patternCode = entry.patternCode,
            phone = entry.phone,
            attrs = attrs,
            lineNumber = settings.lineNumber,
            scheduleIso = scheduleAt.takeIf { !entry.instant }
        )
        val now = System.currentTimeMillis()
        val error = messageResult.exceptionOrNull()
        if (entry.entryId > 0L) {
            if (error == null) {
                repository.saveSettings(
                    id = entry.entryId,
                    success = true,
                    errorMessage = "",
                    sentAtMillis = now
                )
            } else {
                repository.saveSettings(
                    id = entry.entryId,
                    success = false,
                    errorMessage = error.message.orEmpty(),
                    sentAtMillis = now
                )
            }
        }
        return messageResult.isSuccess
    }

    companion object {
        private const val TAG = "MiteTroCoordinator"
        
        /**
         * Picks the pattern for the direction. Surrounding whitespace is trimmed, and an empty
         * result becomes null.
         */
        private fun getMessageText(settings: MiteTroSettings, direction: CallDirection): String? {
            return when (direction) {
                CallDirection.INCOMING -> settings.patternIncoming
                CallDirection.OUTGOING -> settings.patternOutgoing
                CallDirection.MISSED -> settings.patternMissed
            }
                ?.let { pattern -> pattern.trim() }
                ?.takeIf { pattern -> pattern.isNotEmpty() }
        }

        
        /**
         * Returns the direction's attributes without the two internal keys that are also removed
         * before the other sends.
         */
        private fun getMessageMap(settings: MiteTroSettings, direction: CallDirection): Map<String, Any?>? {
            val baseAttrs = when (direction) {
                CallDirection.INCOMING -> settings.attrsIncoming
                CallDirection.OUTGOING -> settings.attrsOutgoing
                CallDirection.MISSED -> settings.attrsMissed
            }
            return baseAttrs - "__pattern_preview" - "__scheduled_messages_v1"
        }

        
        private fun toDelayMillis(value: Int, isDay: Boolean): Long {
            // The value passes through coerceInInt with bounds 1 and 24 before it is read as hours
            // or days. For example, 3 with isDay true gives TimeUnit.DAYS.toMillis(3) =
            // 259,200,000 ms.
            val duration = AppUtils.coerceInInt(value, 1, 24).toLong()
            val timeUnit = if (isDay) TimeUnit.DAYS else TimeUnit.HOURS
            return timeUnit.toMillis(duration)
        }
    }
}
