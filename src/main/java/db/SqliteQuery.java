/*
 * Supplies SQL text and binds its own arguments into a SqliteProgram.
 */
package db;

public interface SqliteQuery {
    String getSql();
    void bindTo(SqliteProgram program);
}
