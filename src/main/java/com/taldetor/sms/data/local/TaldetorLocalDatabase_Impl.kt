package com.taldetor.sms.data.local

import android.os.Looper
import app.quavovio.TemplateStore
import app.soldebex.data.SettingsStore
import app.reset.DaoFactory
import app.reset.SmsDatabaseOpenDelegate
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import app.util2.DatabaseTransaction
import app.util2.ScopeContextElement
import schema.OpenDelegate
import sms.ErrorMessage

@Suppress("UNCHECKED_CAST")
internal class TaldetorLocalDatabase_Impl : TaldetorLocalDatabase() {

    /**
     * PUBLICATION lets racing first calls each run the factory, but every caller then sees the
     * first stored instance.
     */
    private val _groupDao = lazy(LazyThreadSafetyMode.PUBLICATION, DaoFactory(this, 0))

    private val _settingsDao = lazy(LazyThreadSafetyMode.PUBLICATION, DaoFactory(this, 1))

    private val _sendLogDao = lazy(LazyThreadSafetyMode.PUBLICATION, DaoFactory(this, 2))

    override fun groupDao(): ErrorMessage = _groupDao.value as ErrorMessage

    override fun sendLogDao(): SettingsStore = _sendLogDao.value as SettingsStore

    override fun settingsDao(): TemplateStore = _settingsDao.value as TemplateStore

    override fun clearAllTables() {
        // Same six tables as createInvalidationTracker; keep both lists in step when tables
        // change.
        val affectedTables = arrayOf(
            "sms_groups",
            "sms_group_members",
            "call_thanks_settings",
            "call_thanks_send_log",
            "call_thanks_last_send",
            "customer_club_settings",
        )
        // runBlocking blocks the calling thread, so the main thread is refused unless main-thread
        // queries are allowed.
        if (allowMainThreadQueries || Looper.getMainLooper().thread != Thread.currentThread()) {
            // In compatibility mode outside a transaction, a context inherited from a suspending
            // transaction is rejected.
            if (isCompatibilityMode() && !inTransaction()) {
                val context = transactionContext.get()
                if (context?.get(ScopeContextElement.Key) != null) {
                    error("Cannot access database on a different coroutine context inherited from a suspending transaction.")
                }
            }
            // Clears a pending interrupt so runBlocking does not fail with InterruptedException.
            Thread.interrupted()
            runBlocking {
                clearTables(affectedTables)
            }
            return
        }
        error("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.")
    }

    override fun createInvalidationTracker(): DatabaseTransaction {
        return DatabaseTransaction(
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
     * No auto-migrations are declared, so no specs are required either.
     */
    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> {
        return mutableListOf()
    }

    override fun getRequiredAutoMigrationSpecs(): MutableSet<KClass<*>> {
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
