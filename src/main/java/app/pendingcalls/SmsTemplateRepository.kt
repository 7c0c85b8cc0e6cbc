/*
 * Keeps SMS template bodies in the default_sms_templates table and mirrors the whole table, newest
 * first, into a StateFlow. Construction creates the table if needed and loads it once. Each of
 * add, update and delete runs one SQL statement under a Mutex and then re-reads every row, so the
 * flow always holds a full snapshot taken after the latest write. Errors come back as
 * Result.failure instead of being thrown.
 */
package app.pendingcalls

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.SmsTemplate
import com.taldetor.sms.data.local.TaldetorLocalDatabase
import java.util.Objects
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

class SmsTemplateRepository(
    private val database: TaldetorLocalDatabase,
) {

    companion object {
    }

    /**
     * Holds each write and the reload after it together, so no other write lands between them.
     */
    private val ioLock = Mutex()

    private val templatesState: MutableStateFlow<List<SmsTemplate>> = MutableStateFlow(emptyList())

    private val templates: StateFlow<List<SmsTemplate>> = templatesState.asStateFlow()

    /**
     * The table must exist before refreshState queries it, or the SELECT fails on a new database.
     */
    init {
        ensureTable()
        refreshState()
    }

    suspend fun add(
        body: String,
    ): Result<Unit> = runCatching {
        val trimmedBody = body.trim()
        // Input like "  " trims to empty, fails here as IllegalArgumentException inside the
        // Result, and never takes the lock.
        require(trimmedBody.length > 0)

        // Locking outside the try means the finally only unlocks a lock this call holds.
        ioLock.lock()
        try {
            // Every template gets a random UUID string as its primary key.
            writable().execSQL(
                "INSERT INTO default_sms_templates(id, body) VALUES(?, ?)",
                arrayOf(UUID.randomUUID().toString(), trimmedBody),
            )
            refreshState()
        } finally {
            ioLock.unlock(null)
        }
    }

    suspend fun update(
        id: String,
        body: String,
    ): Result<Unit> = runCatching {
        val trimmedBody = body.trim()
        require(trimmedBody.length > 0)

        ioLock.lock()
        try {
            // An unknown id changes zero rows, yet the call still succeeds and reloads.
            writable().execSQL(
                "UPDATE default_sms_templates SET body = ? WHERE id = ?",
                arrayOf(trimmedBody, id),
            )
            refreshState()
        } finally {
            ioLock.unlock(null)
        }
    }

    suspend fun delete(id: String): Result<Unit> = runCatching {
        ioLock.lock()
        try {
            writable().execSQL(
                "DELETE FROM default_sms_templates WHERE id = ?",
                arrayOf(id),
            )
            refreshState()
        } finally {
            ioLock.unlock(null)
        }
    }

    fun getTemplates(): StateFlow<List<SmsTemplate>> = templates

    private fun ensureTable() {
        writable().execSQL(
            "CREATE TABLE IF NOT EXISTS default_sms_templates(id TEXT NOT NULL PRIMARY KEY, body TEXT NOT NULL)",
        )
    }

    private fun readAll(): List<SmsTemplate> {
        // rowid DESC lists the most recently inserted rows first; updating a body keeps its
        // position.
        writable().query("SELECT id, body FROM default_sms_templates ORDER BY rowid DESC")
            .use { cursor: Cursor ->
                return toTemplates(cursor)
            }
    }

    private fun refreshState() {
        templatesState.value = readAll()
    }

    private fun toTemplates(cursor: Cursor): List<SmsTemplate> {
        val idCol = cursor.getColumnIndexOrThrow("id")
        val bodyCol = cursor.getColumnIndexOrThrow("body")
        val templates = ArrayList<SmsTemplate>()

        while (cursor.moveToNext()) {
            templates.add(
                SmsTemplate(
                    id = Objects.requireNonNull(cursor.getString(idCol)),
                    body = Objects.requireNonNull(cursor.getString(bodyCol)),
                ),
            )
        }

        return templates
    }

    private fun writable(): SupportSQLiteDatabase = database.openHelper.writableDatabase
}
