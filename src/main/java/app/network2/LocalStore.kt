/*
 * Reads the settings row, changes chosen fields and writes a whole row back through dao.save.
 * Every setter starts from current(), so each write is built on the row as last stored.
 */
package app.network2

import app.soldebex.data.SettingsStore
import app.soldebex.data.SoldeBexSettingsEntity
import org.json.JSONArray

/**
 * The customer club's choices: phonebook, pattern and sending line. They live in the single row
 * of customer_club_settings, whose flow the club screens observe, so each change shows at once.
 */
class LocalStore(@JvmField val dao: SettingsStore) {

    /** The stored row; an empty table gets its default row first. */
    private suspend fun current(): SoldeBexSettingsEntity {
        dao.runInTransaction()
        // When runReadOnly returns null, a new default SoldeBexSettingsEntity stands in, so
        // callers never see null.
        return dao.runReadOnly() ?: SoldeBexSettingsEntity()
    }

    suspend fun getSelectedLine(): String = current().lineNumber

    suspend fun setSelectedLine(line: String) {
        dao.save(SoldeBexSettingsEntity.`copy$default`(current(), 0L, null, null, null, null, line, 62))
    }

    suspend fun savePhonebook(phonebookId: Long, title: String) {
        dao.save(SoldeBexSettingsEntity.`copy$default`(current(), phonebookId, title, null, null, null, null, 120))
    }

    /** The pattern's code and text, with its variable names as a JSON array. */
    suspend fun savePattern(code: String, preview: String, attributeKeys: List<String>) {
        // attributeKeys become a JSON array string in list order, for example ["name","date"]. An
        // empty list gives "[]".
        dao.save(
            SoldeBexSettingsEntity.`copy$default`(
                current(), 0L, null, code, preview, JSONArray(attributeKeys).toString(), null, 70
            )
        )
    }
}
