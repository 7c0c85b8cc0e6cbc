/*
 * A closeable source of a writable SqliteDatabase, also exposing its name and a write-ahead
 * logging switch.
 */
package db;

import java.io.Closeable;

public interface SqliteOpenHelper extends Closeable {

    SqliteDatabase getWritableDatabase();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
