/*
 * Provides two static helpers for the open delegate: one finishes a use-style close, and one reads
 * a table's current schema into a TableSchema.
 */
package fileutil;

import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import kotlin.jdk7.AutoCloseableKt;
import tableinfo.TableSchema;

/** The database open delegate's helpers, under the names it calls. */
public final class FileSystemUtils {
    private FileSystemUtils() {
    }

    /** Kotlin's use() ending: closes, adding a failure on close to cause when there is one. */
    public static void closeWithCause(AutoCloseable closeable, Throwable cause) {
        // With a non-null cause, a failure on close is added to it as suppressed; with a null
        // cause, that failure propagates.
        AutoCloseableKt.closeFinally(closeable, cause);
    }

    /** The schema of tableName as the database holds it (Room's TableInfo.read). */
    public static TableSchema readTableSchema(SQLiteConnection db, String tableName) {
        return new TableSchema(TableInfo.read(db, tableName));
    }
}
