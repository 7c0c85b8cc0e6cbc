/*
 * Maps Room's open-delegate callbacks onto abstract methods that take a sqlconn.Connection. Each
 * final override wraps Room's SQLiteConnection in a new Connection and passes it to the matching
 * abstract method, so subclasses never see the raw connection. Before a migration, the FTS sync
 * triggers are always dropped first, and then the subclass's onPreMigrate runs on the same
 * wrapper. The subclass's schema check is copied field by field into Room's own ValidationResult.
 */
package dbopen;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import sqlconn.Connection;
import validation.ValidationResult;

/**
 * Room's RoomOpenDelegate in the form the database's generated open delegate extends: Room's callbacks hand
 * their connection on as a sqlconn.Connection, the FTS sync triggers are dropped before a migration (as
 * Room's generated onPreMigrate does), and the schema check's result goes back to Room as its ValidationResult.
 */
public abstract class OpenDelegate extends RoomOpenDelegate {
    public OpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }

    public abstract void createAllTables(Connection db);

    public abstract void dropAllTables(Connection db);

    public abstract void onPreMigrate(Connection db);

    public abstract void onOpen(Connection db);

    public abstract void onPostMigrate(Connection db);

    public abstract void dropFtsSyncTriggers(Connection db);

    public abstract ValidationResult onValidateSchema(Connection db);

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        createAllTables(new Connection(connection));
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        dropAllTables(new Connection(connection));
    }

    /**
     * This override is final and has no body, so subclasses get no creation hook; creating tables
     * has to go through createAllTables(Connection).
     */
    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // One wrapper is shared by both calls, and the triggers are dropped before the subclass's
        // migration step runs.
        Connection db = new Connection(connection);
        dropFtsSyncTriggers(db);
        onPreMigrate(db);
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        onOpen(new Connection(connection));
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        onPostMigrate(new Connection(connection));
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        ValidationResult result = onValidateSchema(new Connection(connection));
        // Only isValid and expectedFoundMsg are carried over, so Room sees exactly the subclass's
        // verdict and message.
        return new RoomOpenDelegate.ValidationResult(result.isValid, result.expectedFoundMsg);
    }
}
