/*
 * Closing helpers and a single-column content query for the backup code. queryString reads one
 * column of a document URI and closes its cursor through closeQuietly on every path.
 */
package util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** The backup's stream and document-query helpers, under the names it calls (Kotlin's use(), androidx.documentfile's queries). */
public final class ComposeCollector {
    private ComposeCollector() {
    }

    /** Kotlin's use() ending: closes, adding a failure on close to cause when there is one. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** Closes, ignoring a checked failure; a null closeable is skipped. */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                // Unchecked failures still propagate; only checked ones thrown by close are
                // swallowed.
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    /** The document's column as text, or null when it has none or the query fails. */
    public static String queryString(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            // A null cursor fails on moveToFirst, and the catch below turns that into null as
            // well.
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            // Index 0 is the only column projected, and a SQL NULL value gives null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return null;
        } finally {
            // Runs on every path, including the early returns, and accepts a null cursor.
            closeQuietly(cursor);
        }
    }
}
