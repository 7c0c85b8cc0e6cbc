package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/** Runs callOver on a connection of database the way Room's generated DAOs do (Room's DBUtil.performSuspending). */
suspend fun <R> performDatabaseCall(
    database: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    callOver: (SQLiteConnection) -> R,
): R = performSuspending(database, isReadOnly, inTransaction, callOver)

/** Runs callOver in one transaction of database (Room's performInTransactionSuspending), as the generated DAOs do. */
suspend fun <R> RoomDatabaseAction(callOver: suspend () -> R, database: RoomDatabase): R =
    androidx.room.util.performInTransactionSuspending(database, callOver)
