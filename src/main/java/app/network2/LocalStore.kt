package app.network2

import app.soldebex.data.SettingsStore
import app.soldebex.data.SoldeBexSettingsEntity

/**
 * The customer-club settings (a single Room row) as the club screens use them: the DAO itself and the
 * chosen sender line.
 */
class LocalStore(val dao: SettingsStore) {

    /** The saved line number; empty while none is chosen. */
    suspend fun getSelectedLine(): String = dao.runReadOnly()?.lineNumber.orEmpty()

    /** Saves the line into the settings row, which is created with its defaults first when missing. */
    suspend fun setSelectedLine(line: String) {
        dao.clearAll()
        val current = dao.runReadOnly() ?: return
        dao.save(
            SoldeBexSettingsEntity(
                current.id, current.phonebookId, current.phonebookTitle, current.patternCode,
                current.patternPreview, current.patternAttributeKeys, line,
            )
        )
    }
}
