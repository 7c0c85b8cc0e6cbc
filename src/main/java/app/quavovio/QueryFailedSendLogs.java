/*
 * Loads up to limit failed send-log rows, newest first, as a list of MiteTroSendLogEntity when
 * applied to an open SQLiteConnection. invoke binds the limit and resolves each column's index by
 * name once. It then steps through the rows, builds one entity per row, and closes the statement
 * in finally whether reading succeeds or throws.
 */
package app.quavovio;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class QueryFailedSendLogs implements Function1 {
    public final int limit;

    public QueryFailedSendLogs(int limit) {
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object arg) {
        int maxRows = this.limit;
        SQLiteConnection db = (SQLiteConnection) arg;
        Intrinsics.checkNotNullParameter(db, "db");
        SQLiteStatement statement = db.prepare("\n        SELECT * FROM call_thanks_send_log\n        WHERE success = 0\n        ORDER BY created_at DESC\n        LIMIT ?\n        ");
        try {
            // SQLite treats a negative LIMIT as no limit, so a negative value returns every failed
            // row, while 0 returns an empty list.
            statement.bindLong(1, maxRows);
            // Indexes are looked up by name because the query uses SELECT *; a missing column
            // throws instead of reading the wrong position.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
            int phoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone");
            int directionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "direction");
            int instantIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "instant");
            int scheduleAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "schedule_at");
            int patternCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pattern_code");
            int successIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "success");
            int messageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "message");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                long createdAt = statement.getLong(createdAtIndex);
                String phone = statement.getText(phoneIndex);
                int direction = (int) statement.getLong(directionIndex);
                boolean instant = ((int) statement.getLong(instantIndex)) != 0;
                // schedule_at is the only column checked for NULL, and a NULL there maps to a null
                // Long.
                Long scheduleAt = statement.isNull(scheduleAtIndex) ? null : Long.valueOf(statement.getLong(scheduleAtIndex));
                String patternCode = statement.getText(patternCodeIndex);
                int success = (int) statement.getLong(successIndex);
                arrayList.add(new MiteTroSendLogEntity(id, createdAt, phone, direction, instant, scheduleAt, patternCode, success != 0, statement.getText(messageIndex)));
            }
            // A query with no matching rows yields an empty list, never null.
            return arrayList;
        } finally {
            statement.close();
        }
    }
}
