package app.db

/** androidx.sqlite's connection under the name the table cleaner takes it by. */
typealias VerifyTwoFactorContinuation = androidx.sqlite.SQLiteConnection
