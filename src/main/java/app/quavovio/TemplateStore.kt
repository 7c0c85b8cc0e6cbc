package app.quavovio

import app.mitetro.MiteTroDbMapper
import app.util.AppUtils
import app.util2.DatabaseHolder

/**
 * Database access for call-thanks templates.
 * Inserts a default entity when no stored data is found.
 */
internal class TemplateStore(private val database: DatabaseHolder) {
    private val lockOne = InsertAdapter(0)
    private val lockTwo = InsertAdapter(1)
    private val lockThree = InsertAdapter(2)
    private val lockFour = InsertAdapter(3)

    /**
     * Runs clearAll through ActionRunner inside one transaction, so the lookup and the insert stay
     * together.
     */
    suspend fun runInTransaction() {
        AppUtils.runInTransaction(database) {
            ActionRunner().clearTemplates(this)
        }
    }

    suspend fun clearAll() {
        val result = AppUtils.runTransactionWithFlags(MiteTroDbMapper(7), database, true, false)
        // A default row is written only when nothing is stored; existing data is kept.
        if (result == null) {
            val entity = MiteTroSettingsEntity()
            AppUtils.runTransactionWithFlags(InvokeDaoAction(this, entity, 1), database, false, true)
        }
    }
}
