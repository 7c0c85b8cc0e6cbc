/*
 * Wraps five one-value database actions as a function that is applied to an open SQLiteConnection,
 * picked by kind. Kind 0 deletes a send-log row, 1 counts failed send-log rows created before a
 * cutoff, 2 looks up a member's group id, 3 deletes a group, and any other kind deletes a group
 * member. Each branch prepares its own statement, binds argument, steps once and closes the
 * statement in a finally block, even when stepping throws.
 */
package app.quavovio;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Runs one of several statements taking a single value, chosen by kind.
public final class DeleteOrCountSendLog implements Function1 {
    /**
     * Values outside 0 to 3, negatives included, all fall through to the member-delete branch.
     */
    public final int kind;
    public final long argument;

    public DeleteOrCountSendLog(int kind, long argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object arg) {
        long count;
        Long groupId;
        int action = this.kind;
        long value = this.argument;
        switch (action) {
            case 0:
                SQLiteConnection db = (SQLiteConnection) arg;
                Intrinsics.checkNotNullParameter(db, "db");
                SQLiteStatement statement = db.prepare("DELETE FROM call_thanks_send_log WHERE id = ?");
                try {
                    statement.bindLong(1, value);
                    // Deleting an id that does not exist affects no rows and still returns Unit.
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            case 1:
                SQLiteConnection db2 = (SQLiteConnection) arg;
                Intrinsics.checkNotNullParameter(db2, "db");
                SQLiteStatement statement2 = db2.prepare("\n        SELECT COUNT(*) FROM call_thanks_send_log\n        WHERE success = 0 AND created_at >= ? AND created_at < ?\n        ");
                try {
                    // The lower bound is pinned to 0, so this counts failed rows with created_at
                    // in [0, argument); argument 5000 counts rows stamped 0 through 4999, and
                    // argument 0 or less always gives 0.
                    statement2.bindLong(1, 0L);
                    statement2.bindLong(2, value);
                    if (statement2.step()) {
                        count = statement2.getLong(0);
                    } else {
                        count = 0;
                    }
                    return Long.valueOf(count);
                } finally {
                    statement2.close();
                }
            case 2:
                SQLiteConnection db3 = (SQLiteConnection) arg;
                Intrinsics.checkNotNullParameter(db3, "db");
                SQLiteStatement statement3 = db3.prepare("SELECT groupId FROM sms_group_members WHERE id = ? LIMIT 1");
                try {
                    statement3.bindLong(1, value);
                    // Null comes back both when no member has this id and when that member's
                    // groupId column is NULL, so callers cannot tell the two cases apart;
                    // otherwise the long is boxed.
                    if (statement3.step() && !statement3.isNull(0)) {
                        groupId = Long.valueOf(statement3.getLong(0));
                    } else {
                        groupId = null;
                    }
                    return groupId;
                } finally {
                    statement3.close();
                }
            case 3:
                SQLiteConnection db4 = (SQLiteConnection) arg;
                Intrinsics.checkNotNullParameter(db4, "db");
                SQLiteStatement statement4 = db4.prepare("DELETE FROM sms_groups WHERE id = ?");
                try {
                    statement4.bindLong(1, value);
                    statement4.step();
                    return Unit.INSTANCE;
                } finally {
                    statement4.close();
                }
            default:
                SQLiteConnection db5 = (SQLiteConnection) arg;
                Intrinsics.checkNotNullParameter(db5, "db");
                SQLiteStatement statement5 = db5.prepare("DELETE FROM sms_group_members WHERE id = ?");
                try {
                    statement5.bindLong(1, value);
                    statement5.step();
                    return Unit.INSTANCE;
                } finally {
                    statement5.close();
                }
        }
    }
}
