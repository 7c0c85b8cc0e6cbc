/*
 * Runs one SQL update on an SQLite connection, setting a group's title and update time by its id.
 * The connection arrives as the function argument, and the prepared statement is closed after
 * stepping, whether the step succeeds or throws.
 */
package app.sms.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class UpdateSmsGroupTitle implements Function1 {

    public final String title;

    public final long groupId;

    public final long updatedAtMillis;

    /**
     * Constructor arguments come as title, timestamp, id; the SQL binds title, updatedAtMillis and
     * id at indexes 1 to 3.
     */
    public UpdateSmsGroupTitle(String title, long updatedAtMillis, long groupId) {
        this.title = title;
        this.updatedAtMillis = updatedAtMillis;
        this.groupId = groupId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String title = this.title;
            long updatedAtMillis = this.updatedAtMillis;
            long groupId = this.groupId;
            SQLiteConnection _connection = (SQLiteConnection) obj;
            SQLiteStatement _stmt = _connection.prepare("UPDATE sms_groups SET title = ?, updatedAtMillis = ? WHERE id = ?");
            try {
                _stmt.bindText(1, title);
                _stmt.bindLong(2, updatedAtMillis);
                _stmt.bindLong(3, groupId);
                // A single step executes the UPDATE. No row count is read, so an id that matches
                // no row changes nothing and raises no error.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
