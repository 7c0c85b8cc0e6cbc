package com.taldetor.sms.data.local

import app.quavovio.TemplateStore
import app.soldebex.data.SettingsStore
import app.util2.DatabaseHolder
import sms.ErrorMessage

/**
 * The generated subclass creates each accessor lazily on first call.
 */
abstract class TaldetorLocalDatabase : DatabaseHolder() {

    abstract fun groupDao(): ErrorMessage

    abstract fun sendLogDao(): SettingsStore

    abstract fun settingsDao(): TemplateStore

    companion object {
        /** The database file name; the backup falls back to it when the open database reports no path. */
        const val DATABASE_NAME = "taldetor_local.db"
    }
}
