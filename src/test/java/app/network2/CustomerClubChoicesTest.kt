/*
 * Checks that the customer club's three pickers write to a single settings row without overwriting
 * each other. One LocalStore over the DAO takes the phonebook, pattern and line writes. The test
 * checks the whole row through the DAO's observed flow and its direct read.
 */
package app.network2

import android.app.Application
import androidx.room.Room
import app.soldebex.data.SoldeBexSettingsEntity
import com.taldetor.sms.data.local.TaldetorLocalDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The customer club's phonebook, pattern and line pickers each store one choice in the settings
// row; a later pick must leave the other choices as they were.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerClubChoicesTest {
    private val database = Room.databaseBuilder(
        RuntimeEnvironment.getApplication(), TaldetorLocalDatabase::class.java, "club-choices.db"
    ).build()

    @After
    fun close() = database.close()

    @Test
    fun eachPickKeepsTheOtherChoices() = runBlocking {
        val dao = database.sendLogDao()
        val store = LocalStore(dao)
        // With nothing saved, the line reads back as an empty string, not null.
        assertEquals("", store.getSelectedLine())

        store.savePhonebook(12L, "VIP")
        store.savePattern("P-1", "Hello %name%, welcome", listOf("name"))
        store.setSelectedLine("3000")
        // The row id is 1 and the pattern's keys are stored as JSON array text, so the list
        // ["name"] becomes "[\"name\"]".
        assertEquals(
            SoldeBexSettingsEntity(1, 12L, "VIP", "P-1", "Hello %name%, welcome", "[\"name\"]", "3000"),
            dao.observeSettings().first()
        )

        // Only the phonebook id and title change. The pattern fields and line "3000" must come
        // back unchanged.
        store.savePhonebook(13L, "Gold")
        assertEquals(
            SoldeBexSettingsEntity(1, 13L, "Gold", "P-1", "Hello %name%, welcome", "[\"name\"]", "3000"),
            dao.runReadOnly()
        )
        assertEquals("3000", store.getSelectedLine())
    }
}
