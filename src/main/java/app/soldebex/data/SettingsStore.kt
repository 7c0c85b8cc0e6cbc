package app.soldebex.data

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.quavovio.ActionRunner
import app.quavovio.InsertAdapter
import app.util.AppUtils
import kotlinx.coroutines.flow.Flow

/**
 * Persists customer club settings in the database.
 */
class SettingsStore(@JvmField val database: RoomDatabase) {
    @JvmField val readLock = InsertAdapter(4)
    @JvmField val writeLock = InsertAdapter(5)

    /**
     * Same pattern as TemplateStore: clearAll runs inside one transaction.
     */
    suspend fun runInTransaction() {
        AppUtils.runInTransaction(database) {
            ActionRunner().clearSettings(this)
        }
    }

    suspend fun clearAll() {
        val result = runReadOnly()
        // Only a null read inserts the default entity, so stored settings survive.
        if (result == null) {
            val entity = SoldeBexSettingsEntity()
            AppUtils.runTransactionWithFlags(SoldeBexLambda(this, entity, 0), database, false, true)
        }
    }

    /**
     * Reads the stored settings with a read-only query.
     */
    suspend fun runReadOnly(): SoldeBexSettingsEntity? =
        performSuspending(database, true, false) { readSettings(it) }

    /** The settings row (id 1), emitted again after every change to customer_club_settings. */
    fun observeSettings(): Flow<SoldeBexSettingsEntity?> =
        createFlow(database, false, arrayOf("customer_club_settings")) { readSettings(it) }

    /**
     * Writes the given settings entity.
     */
    suspend fun save(entity: SoldeBexSettingsEntity) {
        // Uses the same write flags (false, true) as the default insert in clearAll.
        AppUtils.runTransactionWithFlags(SoldeBexLambda(this, entity, 1), database, false, true)
    }

    // The customer-club settings are a single row with id 1; pattern code and preview may be NULL.
    private fun readSettings(db: SQLiteConnection): SoldeBexSettingsEntity? =
        db.prepare("SELECT * FROM customer_club_settings WHERE id = 1 LIMIT 1").use { s ->
            fun text(column: String) = s.getText(getColumnIndexOrThrow(s, column))
            fun textOrNull(column: String) = getColumnIndexOrThrow(s, column).let { if (s.isNull(it)) null else s.getText(it) }
            if (!s.step()) return@use null
            SoldeBexSettingsEntity(
                s.getLong(getColumnIndexOrThrow(s, "id")).toInt(), s.getLong(getColumnIndexOrThrow(s, "phonebook_id")),
                text("phonebook_title"), textOrNull("pattern_code"), textOrNull("pattern_preview"),
                text("pattern_attribute_keys"), text("line_number"),
            )
        }
}
