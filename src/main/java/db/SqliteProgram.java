/*
 * Binds typed values, or null, to numbered parameters of a compiled SQL program, and can clear all
 * bindings.
 */
package db;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void clearBindings();
}
