/*
 * A class with no instances that forwards the statement and column name unchanged to Room's
 * SQLiteStatementUtil.getColumnIndexOrThrow and returns its answer.
 */
package database;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/** Room's column lookup (SQLiteStatementUtil), under the name the group query calls it by. */
public final class StreamCopier {
    private StreamCopier() {
    }

    /** The column's index in the statement's result; throws when the column is missing. */
    public static int getColumnIndexOrThrow(SQLiteStatement stmt, String name) {
        // The name must match the result column exactly. If no such column exists, Room throws
        // instead of returning -1.
        return SQLiteStatementUtil.getColumnIndexOrThrow(stmt, name);
    }
}
