/*
 * Wraps one of two one-statement database actions as a function that is applied to an open
 * SQLiteConnection. With kind 0 it counts successful send-log rows in a half-open time window, and
 * with any other kind it stamps a group's update time. The constructor fixes both long values and
 * the kind. invoke prepares, binds, steps and closes the statement in a single call.
 */
package app.quavovio;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Runs one of two statements taking two values, chosen by kind.
public final class CountOrTouchGroup implements Function1 {
    /**
     * Any value other than 0 selects the update branch, so kind has no range check.
     */
    public final int kind;
    public final long first;
    public final long second;

    public CountOrTouchGroup(long first, long second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                long start = this.first;
                long end = this.second;
                SQLiteConnection db = (SQLiteConnection) arg;
                Intrinsics.checkNotNullParameter(db, "db");
                SQLiteStatement statement = db.prepare("\n        SELECT COUNT(*) FROM call_thanks_send_log\n        WHERE success = 1 AND created_at >= ? AND created_at < ?\n        ");
                try {
                    statement.bindLong(1, start);
                    statement.bindLong(2, end);
                    // COUNT(*) yields one row, so the 0 fallback only covers a step that returns
                    // no row; the window keeps created_at >= start and < end, so start 1000 and
                    // end 2000 count a row at 1000 but not one at 2000.
                    long count = statement.step() ? statement.getLong(0) : 0L;
                    return Long.valueOf(count);
                } finally {
                    statement.close();
                }
            default:
                long updatedAt = this.first;
                long groupId = this.second;
                SQLiteConnection db2 = (SQLiteConnection) arg;
                Intrinsics.checkNotNullParameter(db2, "db");
                SQLiteStatement statement2 = db2.prepare("UPDATE sms_groups SET updatedAtMillis = ? WHERE id = ?");
                try {
                    statement2.bindLong(1, updatedAt);
                    statement2.bindLong(2, groupId);
                    // The update returns no row and runs only for its effect; an id with no
                    // matching group changes nothing and still returns Unit.
                    statement2.step();
                    return Unit.INSTANCE;
                } finally {
                    statement2.close();
                }
        }
    }
}
