/*
 * Room database implementation with three DAOs, each built lazily by DaoFactory from its own
 * index, six tables to clear and track, and an open delegate that runs Room's connection setup.
 * There are no auto-migrations, and every DAO type maps to an empty converter list.
 */
package com.taldetor.sms.data.local

import androidx.sqlite.SQLiteConnection
import app.quavovio.TemplateStore
import app.soldebex.data.SettingsStore
import app.reset.DaoFactory
import app.reset.SmsDatabaseOpenDelegate
import kotlin.reflect.KClass
import androidx.room.migration.AutoMigrationSpec
import androidx.room.InvalidationTracker
import schema.OpenDelegate
import sms.ErrorMessage

@Suppress("UNCHECKED_CAST")
internal class TaldetorLocalDatabase_Impl : TaldetorLocalDatabase() {

    /**
     * Indexes are 0 for groupDao, 1 for settingsDao and 2 for sendLogDao, and each value is cast
     * to that DAO's type. With PUBLICATION, concurrent first calls may each run the factory, but
     * all callers get the first value stored.
     */
    private val _groupDao = lazy(LazyThreadSafetyMode.PUBLICATION, DaoFactory(this, 0))

    private val _settingsDao = lazy(LazyThreadSafetyMode.PUBLICATION, DaoFactory(this, 1))

    private val _sendLogDao = lazy(LazyThreadSafetyMode.PUBLICATION, DaoFactory(this, 2))

    override fun groupDao(): ErrorMessage = _groupDao.value as ErrorMessage

    override fun sendLogDao(): SettingsStore = _sendLogDao.value as SettingsStore

    override fun settingsDao(): TemplateStore = _settingsDao.value as TemplateStore

    override fun clearAllTables() {
        // This list must stay in step with the tables listed in createInvalidationTracker.
        val affectedTables = arrayOf(
            "sms_groups",
            "sms_group_members",
            "call_thanks_settings",
            "call_thanks_send_log",
            "call_thanks_last_send",
            "customer_club_settings",
        )
        // Room's clear: one DELETE per table with foreign-key checks deferred to the commit; the
        // main thread is refused unless main-thread queries are allowed.
        performClear(false, *affectedTables)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // The empty maps mean there are no shadow tables and no views; the names that follow are
        // the tables observed.
        return InvalidationTracker(
            this,
            mutableMapOf<String, String>(),
            mutableMapOf<String, Set<String>>(),
            "sms_groups",
            "sms_group_members",
            "call_thanks_settings",
            "call_thanks_send_log",
            "call_thanks_last_send",
            "customer_club_settings",
        )
    }

    override fun createOpenHelperDelegate(): OpenDelegate {
        return SmsDatabaseOpenDelegate(this)
    }

    /**
     * Lets the open delegate, which lives in another package, start Room's invalidation tracking
     * on each opened connection.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> {
        return mutableListOf()
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    override fun getTypeConverters(): MutableMap<KClass<*>, List<KClass<*>>> {
        return mutableMapOf(
            ErrorMessage::class to emptyList(),
            TemplateStore::class to emptyList(),
            SettingsStore::class to emptyList(),
        )
    }
}
