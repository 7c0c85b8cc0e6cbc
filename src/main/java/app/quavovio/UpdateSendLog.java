/*
 * Rewrites the outcome of an existing send-log row when applied to an open SQLiteConnection. It
 * sets success, message and created_at for the row with the given id and returns Unit.
 */
package app.quavovio;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateSendLog implements Function1 {
    public final boolean success;
    public final String message;
    public final long createdAtMillis;
    public final long id;

    public UpdateSendLog(boolean success, String message, long createdAtMillis, long id) {
        this.success = success;
        this.message = message;
        this.createdAtMillis = createdAtMillis;
        this.id = id;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean succeeded = this.success;
        String text = this.message;
        long createdAt = this.createdAtMillis;
        long rowId = this.id;
        SQLiteConnection db = (SQLiteConnection) arg;
        Intrinsics.checkNotNullParameter(db, "db");
        // created_at is overwritten too, so the row moves to its new time in the range and
        // newest-first queries; an id that matches no row updates nothing.
        SQLiteStatement statement = db.prepare("\n        UPDATE call_thanks_send_log\n        SET success = ?,\n            message = ?,\n            created_at = ?\n        WHERE id = ?\n        ");
        try {
            // success is stored as 1 or 0, the values the count and failed-row queries compare
            // against.
            statement.bindLong(1, succeeded ? 1L : 0L);
            statement.bindText(2, text);
            statement.bindLong(3, createdAt);
            statement.bindLong(4, rowId);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
