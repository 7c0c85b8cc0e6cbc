/*
 * Runs the customer club screens against a backend stub started once per class, with one phonebook
 * and one welcome pattern made beforehand. The settings screen is filled through
 * pickPhonebookAndPattern, which clicks the first phonebook and the first pattern offered, and the
 * line is chosen from a sheet. The chosen settings are read back from the app's local SQLite
 * database through storedSettings, while customers and sent messages are read from the backend
 * records. Every click that moves between screens waits for a view of the next screen before going
 * on.
 */
package com.taldetor.sms.ui.soldebex

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.EditText
import app.start.AppStart
import app.start.AppStart.waitFor
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import com.taldetor.sms.ui.sms.lbs.AppSteps
import com.taldetor.sms.ui.sms.lbs.AppSteps.expectText
import com.taldetor.sms.ui.sms.lbs.AppSteps.text
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStub

/**
 * The customer club from the home tile: its settings (phonebook, pattern, line) picked on their screens
 * and kept in the local database, then a customer registered and sent the pattern.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerClubTest {
    companion object {
        private lateinit var backend: BackendStub
        /**
         * The code the backend gives the seeded pattern, kept to compare with what the settings
         * store.
         */
        private var patternCode = ""

        @BeforeClass @JvmStatic fun start() {
            backend = AppStart.startBackend()
            // What the user made earlier: a phonebook for the club and a welcome pattern.
            PbApp.phonebook(backend, "Club members")
            patternCode = PbApp.api(backend, "POST", "patterns", """{"text":"Welcome %name%","description":"Club","share":0}""")
                .getJSONObject("data").getString("code")
        }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    private lateinit var activity: Activity

    private fun click(id: Int) = activity.findViewById<View>(id)!!.performClick()

    /**
     * False both when the view is absent and when it is hidden.
     */
    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true

    private fun register(name: String, mobile: String) {
        activity.findViewById<EditText>(R.id.customer_club_name)!!.setText(name)
        activity.findViewById<EditText>(R.id.customer_club_mobile)!!.setText(mobile)
        click(R.id.customer_club_register)
    }

    /** The club settings row as the app keeps it in its local database. */
    private fun storedSettings(): List<String> =
        SQLiteDatabase.openDatabase(activity.getDatabasePath("taldetor_local.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT phonebook_title, pattern_code, line_number FROM customer_club_settings WHERE id = 1", null).use {
                // The columns come in the order phonebook title, pattern code, line number; with
                // no row yet, the list is empty.
                if (it.moveToFirst()) listOf(it.getString(0), it.getString(1), it.getString(2)) else emptyList()
            }
        }

    @Test
    fun settingsAreKeptAndACustomerIsRegisteredAndSent() {
        activity = AppSteps.signIn()
        AppSteps.openTile(activity, "Customer club", R.id.customer_club_toolbar)
        pickPhonebookAndPattern()
        // The pattern's text shows once both picks have returned to the settings screen.
        waitFor { shown(R.id.customer_club_settings_pattern_value) && text(activity, R.id.customer_club_settings_pattern_value) == "Welcome %name%" }
        click(R.id.customer_club_settings_line_button)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.line_picker_row_number)?.isShown == true }
        // The line row is found by its number in Persian digits, and it is stored as 9821000123.
        PbApp.click(PbApp.sheet(), "۹۸۲۱۰۰۰۱۲۳", 0)
        // getOrNull gives null while nothing is stored, so the wait holds until the line is saved.
        waitFor { storedSettings().getOrNull(2) == "9821000123" }
        assertEquals("Club members", text(activity, R.id.customer_club_settings_phonebook_value))
        assertEquals(listOf("Club members", patternCode, "9821000123"), storedSettings())

        click(R.id.toolbar_back)
        waitFor { shown(R.id.customer_club_register) }
        register("Sara", "0912 345 6789")
        expectText(activity.window.decorView, activity.getString(R.string.customer_club_success))
        // A successful registration clears the mobile field.
        assertEquals("", activity.findViewById<EditText>(R.id.customer_club_mobile)!!.text.toString())
        val contact = backend.records("contact").last()
        // The mobile typed with spaces is stored as 09123456789.
        assertEquals(listOf("Sara", "09123456789"), listOf(contact.getString("name"), contact.getString("mobile")))
        val sent = backend.records("send_request").last()
        // The pattern's %name% is filled in with the registered name.
        assertEquals("Welcome Sara", sent.getString("text"))
        // The line stored in the settings goes with the pattern send request.
        assertTrue(backend.lastBody("ws/v1/sms/pattern"), backend.lastBody("ws/v1/sms/pattern").contains("\"line_number\":\"9821000123\""))
    }

    @Test
    fun registerNamesWhatIsMissingOrRefused() {
        activity = AppSteps.signIn()
        AppSteps.openTile(activity, "Customer club", R.id.customer_club_toolbar)
        // Not set up yet: only the way to the settings shows, and registering is off.
        assertTrue(shown(R.id.customer_club_status) && !shown(R.id.customer_club_form))
        assertTrue(!activity.findViewById<View>(R.id.customer_club_register)!!.isEnabled)

        pickPhonebookAndPattern()
        waitFor { shown(R.id.customer_club_settings_pattern_value) }
        click(R.id.toolbar_back)
        waitFor { shown(R.id.customer_club_register) }

        register("Ali", "12345")
        expectText(activity.window.decorView, activity.getString(R.string.customer_club_error_mobile))
        // The pattern needs the name: the customer is saved, the stand-in refuses the message.
        val contacts = backend.records("contact").size
        register("", "09121234567")
        // The message joins the app's own text and the backend's error on a new line.
        expectText(activity.window.decorView, activity.getString(R.string.customer_club_saved_send_failed) + "\nThe name field is required.")
        assertEquals(contacts + 1, backend.records("contact").size)
    }

    /** From the club screen to its settings: the first phonebook and the first pattern picked. */
    private fun pickPhonebookAndPattern() {
        click(R.id.customer_club_open_settings)
        waitFor { shown(R.id.customer_club_settings_phonebook_button) }
        click(R.id.customer_club_settings_phonebook_button)
        // findViewById gives the first matching view, so the first listed phonebook is picked; the
        // same holds for the pattern below.
        waitFor { shown(R.id.phonebook_row_pick) }
        click(R.id.phonebook_row_pick)
        waitFor { shown(R.id.customer_club_settings_pattern_button) }
        click(R.id.customer_club_settings_pattern_button)
        waitFor { shown(R.id.call_thanks_pattern_btn_select) }
        click(R.id.call_thanks_pattern_btn_select)
    }
}
