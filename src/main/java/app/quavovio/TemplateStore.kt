package app.quavovio

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.util.AppUtils
import kotlinx.coroutines.flow.Flow

/**
 * Database access for call-thanks templates.
 * Inserts a default entity when no stored data is found.
 */
class TemplateStore(@JvmField val database: RoomDatabase) {
    @JvmField val lockOne = InsertAdapter(0)
    @JvmField val lockTwo = InsertAdapter(1)
    @JvmField val lockThree = InsertAdapter(2)
    @JvmField val lockFour = InsertAdapter(3)

    /**
     * Runs clearAll through ActionRunner inside one transaction, so the lookup and the insert stay
     * together.
     */
    suspend fun runInTransaction() {
        AppUtils.runInTransaction(database) {
            ActionRunner().clearTemplates(this)
        }
    }

    suspend fun clearAll() {
        val result = getSettings()
        // A default row is written only when nothing is stored; existing data is kept.
        if (result == null) {
            val entity = MiteTroSettingsEntity()
            AppUtils.runTransactionWithFlags(InvokeDaoAction(this, entity, 1), database, false, true)
        }
    }

    /** The settings row (id 1), emitted again after every change to call_thanks_settings. */
    fun observeSettings(): Flow<MiteTroSettingsEntity?> =
        createFlow(database, false, arrayOf("call_thanks_settings")) { readSettings(it) }

    /** The settings row (id 1), or null while none is stored. */
    suspend fun getSettings(): MiteTroSettingsEntity? =
        performSuspending(database, true, false) { readSettings(it) }

    /** The stored access token; null when no settings row exists. */
    suspend fun getAccessToken(): String? = performSuspending(database, true, false) { db ->
        db.prepare("SELECT access_token FROM call_thanks_settings WHERE id = 1 LIMIT 1").use {
            if (it.step() && !it.isNull(0)) it.getText(0) else null
        }
    }

    /** When a thanks SMS last went to this phone, or null if never. */
    suspend fun getLastSend(phone: String): MiteTroLastSendEntity? = performSuspending(database, true, false) { db ->
        db.prepare("SELECT * FROM call_thanks_last_send WHERE phone = ? LIMIT 1").use {
            it.bindText(1, phone)
            if (it.step()) {
                MiteTroLastSendEntity(it.getText(getColumnIndexOrThrow(it, "phone")), it.getLong(getColumnIndexOrThrow(it, "last_sent_at")))
            } else {
                null
            }
        }
    }

    /** Appends one send attempt to the log and returns its new id. */
    suspend fun insertSendLog(entry: MiteTroSendLogEntity): Long =
        performSuspending(database, false, true) { lockThree.insertAndReturnId(it, entry) }

    /** Stores the last send time for the entry's phone, replacing the older one. */
    suspend fun upsertLastSend(entry: MiteTroLastSendEntity) {
        performSuspending(database, false, true) { lockFour.insert(it, entry) }
    }

    // Columns are found by name; the pattern columns and future_pattern may hold NULL.
    private fun readSettings(db: SQLiteConnection): MiteTroSettingsEntity? =
        db.prepare("SELECT * FROM call_thanks_settings WHERE id = 1 LIMIT 1").use { s ->
            fun long(column: String) = s.getLong(getColumnIndexOrThrow(s, column))
            fun flag(column: String) = long(column).toInt() != 0
            fun text(column: String) = s.getText(getColumnIndexOrThrow(s, column))
            fun textOrNull(column: String) = getColumnIndexOrThrow(s, column).let { if (s.isNull(it)) null else s.getText(it) }
            if (!s.step()) return@use null
            MiteTroSettingsEntity(
                long("id").toInt(), text("access_token"), text("line_number"), flag("permissions_done"),
                flag("incoming_enabled"), flag("outgoing_enabled"), flag("missed_enabled"),
                textOrNull("pattern_incoming"), textOrNull("pattern_outgoing"), textOrNull("pattern_missed"),
                text("attrs_incoming"), text("attrs_outgoing"), text("attrs_missed"), long("send_timing_mode").toInt(),
                textOrNull("future_pattern"), text("future_attrs"), long("delay_value").toInt(), flag("delay_is_day"),
                long("duplicate_policy").toInt(), long("sim_mode").toInt(), flag("phonebook_save"),
                long("phonebook_id"), text("phonebook_title"),
            )
        }
}
