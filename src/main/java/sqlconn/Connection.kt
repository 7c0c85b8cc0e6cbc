/*
 * Wraps a SQLiteConnection through Kotlin delegation, so every call except prepare goes straight
 * to it. prepare wraps the statement the connection returns in a Statement, which forwards every
 * call to that statement.
 */
package sqlconn

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * The connection that Room hands to the database's open delegate (androidx.sqlite's SQLiteConnection), under the
 * name the delegate uses; its prepared statements come back as [Statement].
 */
class Connection(@JvmField val connection: SQLiteConnection) : SQLiteConnection by connection {
    override fun prepare(sql: String): Statement = Statement(connection.prepare(sql))
}

/** A statement prepared on a [Connection] (androidx.sqlite's SQLiteStatement). */
class Statement(statement: SQLiteStatement) : SQLiteStatement by statement
