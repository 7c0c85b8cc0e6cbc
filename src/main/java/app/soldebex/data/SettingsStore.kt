package app.soldebex.data

import app.mitetro.MiteTroDbMapper
import app.quavovio.ActionRunner
import app.quavovio.InsertAdapter
import app.util.AppUtils
import app.util2.DatabaseHolder

/**
 * Persists customer club settings in the database.
 */
internal class SettingsStore(private val database: DatabaseHolder) {
    private val readLock = InsertAdapter(4)
    private val writeLock = InsertAdapter(5)

    /**
     * Same pattern as TemplateStore: clearAll runs inside one transaction.
     */
    suspend fun runInTransaction() {
        AppUtils.runInTransaction(database) {
            ActionRunner().clearSettings(this)
        }
    }

    suspend fun clearAll() {
        val result = runReadOnly()
        // Only a null read inserts the default entity, so stored settings survive.
        if (result == null) {
            val entity = SoldeBexSettingsEntity()
            AppUtils.runTransactionWithFlags(SoldeBexLambda(this, entity, 0), database, false, true)
        }
    }

    /**
     * Reads the stored settings with a read-only query.
     */
    suspend fun runReadOnly(): Any? =
        AppUtils.runTransactionWithFlags(MiteTroDbMapper(8), database, true, false)

    /**
     * Writes the given settings entity.
     */
    suspend fun save(entity: SoldeBexSettingsEntity) {
        // Uses the same write flags (false, true) as the default insert in clearAll.
        AppUtils.runTransactionWithFlags(SoldeBexLambda(this, entity, 1), database, false, true)
    }
}
