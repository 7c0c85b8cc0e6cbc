/*
 * Resets stored data. clearTemplates holds the backup's lock while it empties
 * default_sms_templates and then calls runInTransaction on the backup's store and then its
 * delegate. clearTables empties each named table with deferred foreign-key checks.
 */
package app.reset

import androidx.sqlite.SQLiteConnection
import app.util.AppUtils

/**
 * Clears database tables and resets the stored template and settings data.
 */
internal class TableCleaner {

    suspend fun clearTemplates(backup: DatabaseBackup) {
        val lock = backup.lock
        // The finally block checks this flag, so unlock runs only once lock() has succeeded.
        var holdsLock = false
        try {
            lock.lock()
            holdsLock = true
            backup.database.assertNotMainThread()
            val driver = backup.database.openHelper
            val connection = driver.writableDatabase
            // Creating the table if it is missing lets the DELETE below run even when the table
            // never existed.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS default_sms_templates(id TEXT NOT NULL PRIMARY KEY, body TEXT NOT NULL)",
            )
            connection.execSQL("DELETE FROM default_sms_templates")
            backup.store.runInTransaction()
            backup.delegate.runInTransaction()
        } finally {
            if (holdsLock) {
                lock.unlock()
            }
        }
    }

    suspend fun clearTables(connection: SQLiteConnection, tables: Array<String>) {
        // Foreign-key checks wait until commit, so the order of the table names does not matter.
        AppUtils.deleteEntry(connection, "PRAGMA defer_foreign_keys = TRUE")
        for (table in tables) {
            val sql = StringBuilder().apply {
                append("DELETE FROM `")
                append(table)
                append("`")
            }.toString()
            AppUtils.deleteEntry(connection, sql)
        }
    }
}
