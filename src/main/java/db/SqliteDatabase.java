/*
 * Declares a closeable SQLite database handle covering transaction control, SQL execution with or
 * without bound arguments, cursor queries from raw SQL or a SqliteQuery, and compiled statements.
 */
package db;

import android.database.Cursor;

import sqlite.SqliteStatement;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {

    void beginTransaction();

    void beginTransactionNonExclusive();

    void beginTransactionReadOnly();

    boolean inTransaction();

    void setTransactionSuccessful();

    void yieldIfContended();

    String getPath();

    boolean isOpen();

    void endTransaction();

    void execSqlNoArgs(String sql);

    void execSql(String sql, Object[] bindArgs);

    Cursor query(SqliteQuery query);

    Cursor rawQuery(String sql);

    SqliteStatement compileStatement(String s);

    boolean isReadOnly();
}
