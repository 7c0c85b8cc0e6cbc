/*
 * Exercises the phonebook screens from sign-in onward, against a backend stub that all tests of
 * the class share; each test signs out when it ends. Data is seeded either through PbApp helpers
 * and direct API calls or by driving the screens. Results are checked two ways: on the text dump
 * of the screen that AppStart.describe gives, which includes the navigation destination, and on
 * the phone_book and contact records the backend holds. Because the backend lives for the whole
 * class, each test uses its own titles, and lookups go by title or phonebook id. Files for the
 * Excel upload are written to the app's cache directory and handed back through the activity
 * shadow as if a document picker had returned them.
 */
package com.taldetor.sms.ui.sms.phonebook

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppStart
import app.start.signedIn
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import com.taldetor.sms.ui.sms.DeviceContacts
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub

/** Phonebooks from the home tile: list, create, send, pick, and the contacts of one. */
@RunWith(RobolectricTestRunner::class)
class PhonebooksTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    /**
     * Each test signs in anew through open or AppStart.signedIn, so the session from the previous
     * test must not carry over.
     */
    @After fun signOut() = PbApp.signOut()

    /**
     * single throws when no title or more than one matches, so each title is used only once in the
     * class.
     */
    private fun book(title: String) = backend.records("phone_book").single { it.getString("title") == title }

    /**
     * Contacts are matched to their phonebook only by phone_book_id.
     */
    private fun contacts(bookId: Long) = backend.records("contact").filter { it.getLong("phone_book_id") == bookId }

    /** Signed in, on the list of phonebooks, then on the manage screen of [title] when given. */
    private fun open(title: String? = null): Activity {
        // Starts from the home screen; a title lets the test go straight to that phonebook's
        // manage screen through the Manage button in its row.
        val activity = AppStart.signedIn()
        PbApp.click(activity.window.decorView, "Phonebook")
        if (title != null) PbApp.clickInRow(activity.window.decorView, title, "Manage")
        return activity
    }

    @Test
    fun createsAPhonebookAndSendsToIt() {
        val activity = open()
        val root = activity.window.decorView
        PbApp.click(root, "New phonebook")
        PbApp.sheet().findViewById<EditText>(R.id.edit_title_sheet_input)!!.setText("Customers")
        PbApp.click(PbApp.sheet(), "Create")
        var screen = AppStart.describe(activity)
        // The new phonebook's row shows zero records in Persian digits, and the saved message
        // appears.
        assertTrue(screen, screen.contains("#phonebook_row_title \"Customers\"") && screen.contains("\"۰ records\""))
        assertTrue(screen.contains("Phonebook saved"))
        // An empty phonebook is not sent to.
        PbApp.clickInRow(root, "Customers", "Send")
        screen = AppStart.describe(activity)
        // Send on an empty phonebook keeps the app on the list and shows a message instead of
        // navigating.
        assertTrue(screen, screen.contains("destination phonebooksFragment") && screen.contains("This phonebook has no contacts"))

        // The contact is added behind the screen's back, so the list still counts zero until it is
        // fetched again.
        PbApp.api(backend, "POST", "phone_book_data", """{"phone_book_id":${book("Customers").getLong("id")},"mobile":"09121234567"}""")
        // Opening the manage screen and going back reloads the list, so Send now sees one contact;
        // settle waits 2000 ms for the reload.
        PbApp.clickInRow(root, "Customers", "Manage")
        activity.onBackPressed()
        AppStart.settle(2000)
        PbApp.clickInRow(root, "Customers", "Send")
        val args = PbApp.nav(activity).currentBackStackEntry!!.arguments!!
        assertTrue(AppStart.describe(activity).contains("destination smsComposeFragment"))
        assertEquals(book("Customers").getLong("id"), args.getLong("phonebook_id"))
        // phonebook_limit carries the number of contacts, one here, to the compose screen along
        // with the id.
        assertEquals(1, args.getInt("phonebook_limit"))
    }

    @Test
    fun managesTheContactsOfAPhonebook() {
        val id = PbApp.phonebook(backend, "Friends")
        val activity = open("Friends")
        val root = activity.window.decorView
        PbApp.type(root, R.id.phonebook_manage_name, "Ali")
        // The number is typed with spaces; the assertion below shows it stored as 09121234567.
        PbApp.type(root, R.id.phonebook_manage_phone, "0912 123 4567")
        PbApp.click(activity, R.id.phonebook_manage_add_member)
        var screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("#phonebook_contact_row_name \"Ali\"") && screen.contains("\"۱ contacts\""))
        assertEquals("09121234567", contacts(id).single().getString("mobile"))

        // The extra 500 ms lets the title sheet open before it is filled in.
        PbApp.click(activity, R.id.phonebook_manage_title_edit, 500)
        PbApp.sheet().findViewById<EditText>(R.id.edit_title_sheet_input)!!.setText("Close friends")
        PbApp.click(PbApp.sheet(), "Save")
        assertTrue(AppStart.describe(activity).contains("#phonebook_manage_phonebook_title \"Close friends\""))
        // Renaming keeps the same record: the earlier id is found under the new title.
        assertEquals(id, book("Close friends").getLong("id"))

        PbApp.click(activity, R.id.phonebook_contact_row_delete)
        screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("No contacts") && screen.contains("\"۰ contacts\""))
        assertTrue(contacts(id).isEmpty())
    }

    @Test
    fun addsContactsFromTheDevice() {
        // Each array is one device contact: an id, a name and a number.
        DeviceContacts.install(arrayOf(1L, "Sara", "09123334455"), arrayOf(2L, "Reza", "09125556677"))
        val id = PbApp.phonebook(backend, "Neighbours")
        val activity = open("Neighbours")
        // Granted before the pick, so the contacts screen opens instead of asking for permission.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        PbApp.click(activity, R.id.phonebook_manage_pick_contacts)
        assertTrue(AppStart.describe(activity).contains("destination smsContactsFragment"))
        PbApp.click(activity.window.decorView, "Sara")
        // Only Sara was ticked, so only her number is added; the 2500 ms let the app save and
        // return to the manage screen.
        PbApp.click(activity, R.id.sms_contacts_continue, 2500)
        val screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("destination phonebookManageFragment") && screen.contains("#phonebook_contact_row_name \"Sara\""))
        assertEquals(listOf("09123334455"), contacts(id).map { it.getString("mobile") })
    }

    @Test
    fun downloadsTheExcelSampleAndUploadsASheet() {
        val id = PbApp.phonebook(backend, "Imported")
        val activity = open("Imported")
        PbApp.click(activity, R.id.phonebook_manage_pick_excel, 500)
        PbApp.click(PbApp.sheet(), "Download sample")
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // The sample comes from a per-phonebook address ending in /phone-book/<id>/data.xlsx and
        // is queued as the first download request.
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith("/phone-book/$id/data.xlsx"))
        assertTrue(AppStart.describe(activity).contains("Download started"))

        val request = pickExcel(activity, sheet("contacts.xlsx", "Mina", "09127778899"), "Contacts added from the file")
        // The picker is offered the legacy Excel type among the others.
        assertTrue(request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.contains("application/vnd.ms-excel"))
        assertTrue(AppStart.describe(activity).contains("Contacts added from the file"))
        // The list reloads after the message.
        AppStart.waitFor { AppStart.describe(activity).contains("#phonebook_contact_row_name \"Mina\"") }
        val screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("#phonebook_contact_row_name \"Mina\""))
        // The phonebook's single contact holds the mobile from the sheet's second cell.
        assertEquals("09127778899", contacts(id).single().getString("mobile"))

        // A legacy .xls (its OLE2 header; the stand-in reads the rows after it as text) is uploaded too.
        val xls = File(activity.cacheDir, "more.xls").apply { writeBytes(byteArrayOf(-48, -49, 17, -32, -95, -79, 26, -31) + "\nSara,09121112233".toByteArray()) }
        pickExcel(activity, xls, "Contacts added from the file")
        // The second upload adds to the same phonebook, so the contacts keep upload order: Mina's
        // number first, then Sara's.
        AppStart.waitFor { contacts(id).size == 2 }
        assertEquals(listOf("09127778899", "09121112233"), contacts(id).map { it.getString("mobile") })
    }

    @Test
    fun pagesPhonebooksAndContactsAndSearchesContacts() {
        // Thirty books plus Big make 31 new ones, in addition to whatever earlier tests left in
        // the shared backend.
        for (i in 1..30) PbApp.phonebook(backend, "Book $i")
        // Big gets 31 numbers, 09120000000 through 09120000030, one for each index formatted to
        // four digits.
        PbApp.phonebook(backend, "Big", *Array(31) { "0912000%04d".format(it) })
        val activity = open()
        val books = activity.findViewById<RecyclerView>(R.id.phonebooks_recycler)!!
        // The first page holds 30 rows, so there is a second page.
        assertEquals(30, books.adapter!!.itemCount)
        // Scrolling far past the end loads the rest, after which every book in the backend is in
        // the list.
        books.scrollBy(0, 10000)
        AppStart.settle()
        assertEquals(backend.records("phone_book").size, books.adapter!!.itemCount)

        books.scrollToPosition(0)
        AppStart.settle(300)
        PbApp.clickInRow(activity.window.decorView, "Big", "Manage")
        val contacts = activity.findViewById<RecyclerView>(R.id.phonebook_manage_recycler)!!
        // Contacts are also paged by 30, while the header already counts all 31.
        assertEquals(30, contacts.adapter!!.itemCount)
        assertTrue(AppStart.describe(activity).contains("\"۳۱ contacts\""))
        // The contact list sits inside this scroll view, so the scroll view is what gets scrolled
        // to load the next page.
        activity.findViewById<NestedScrollView>(R.id.phonebook_manage_scroll)!!.scrollBy(0, 100000)
        AppStart.settle()
        assertEquals(31, contacts.adapter!!.itemCount)
        // Of the 31 numbers, only 09120000030 contains 00030, so the search leaves one row; later
        // gives it 1000 ms to apply.
        PbApp.type(activity.window.decorView, R.id.phonebook_manage_search, "00030")
        PbApp.later(1000)
        assertEquals(1, contacts.adapter!!.itemCount)
    }

    @Test
    fun picksAPhonebookForTheCustomerClub() {
        PbApp.phonebook(backend, "Club members", "09120001122")
        val activity = AppStart.signedIn()
        val root = activity.window.decorView
        PbApp.click(root, "Customer club")
        PbApp.click(root, "Settings")
        PbApp.click(activity, R.id.customer_club_settings_phonebook_button)
        // When opened from the club settings, the list offers Pick on each row.
        assertTrue(AppStart.describe(activity).contains("#phonebook_row_pick \"Pick\""))
        PbApp.clickInRow(root, "Club members", "Pick")
        val screen = AppStart.describe(activity)
        // Picking returns to the club settings screen, which shows the chosen title.
        assertTrue(screen, screen.contains("destination soldeBexSettingsFragment") && screen.contains("#customer_club_settings_phonebook_value \"Club members\""))
    }

    /** No screen of the first commit opens the picker, so the test navigates to it. */
    @Test
    fun phonebookContactsPickerSendsTheChosenContacts() {
        val id = PbApp.phonebook(backend, "Team", "09121110001", "09121110002")
        val activity = AppStart.signedIn()
        // Navigates straight to the picker with the arguments it reads: the phonebook id and
        // title.
        PbApp.nav(activity).navigate(R.id.phonebookContactsFragment, android.os.Bundle().apply {
            putLong("phonebookId", id)
            putString("phonebookTitle", "Team")
        })
        AppStart.settle(2000)
        // The row is found by its number in Persian digits, and only the second contact is chosen.
        PbApp.click(activity.window.decorView, "۰۹۱۲۱۱۱۰۰۰۲")
        assertTrue(AppStart.describe(activity).contains("\"۱ selected\""))
        PbApp.click(activity, R.id.phonebook_contacts_continue)
        assertTrue(AppStart.describe(activity).contains("destination smsComposeFragment"))
        val recipients = PbApp.nav(activity).currentBackStackEntry!!.arguments!!.getStringArray("recipients")!!
        // Only the chosen number reaches the compose screen, and it arrives in Latin digits.
        assertEquals(listOf("09121110002"), recipients.toList())
    }

    @Test
    fun refusesBlankTitlesBadNumbersAndFilesThatAreNotExcel() {
        val activity = open()
        val root = activity.window.decorView
        PbApp.click(root, "New phonebook")
        PbApp.sheet().findViewById<EditText>(R.id.edit_title_sheet_input)!!.setText("   ")
        PbApp.click(PbApp.sheet(), "Create")
        // A title made only of spaces creates nothing.
        assertTrue(backend.records("phone_book").none { it.getString("title").isBlank() })

        val id = PbApp.phonebook(backend, "Checked", "09121234567")
        activity.onBackPressed()
        AppStart.settle(500)
        PbApp.click(root, "Phonebook")
        PbApp.clickInRow(root, "Checked", "Manage")
        val errors = listOf(R.string.sms_to_number_error_phone_empty, R.string.sms_to_number_error_invalid_phone, R.string.sms_to_number_error_duplicate)
        // Each input is paired with the error it must bring: an empty field, a number with a
        // letter in it, and the spaced form of the number already in the phonebook, which counts
        // as a duplicate.
        for ((typed, error) in listOf("", "12a", "0912 123 4567").zip(errors)) {
            val message = activity.getString(error)
            // The last message's snackbar times out first; a new one waits in the queue until it has gone.
            PbApp.later(3000)
            PbApp.type(root, R.id.phonebook_manage_phone, typed)
            PbApp.click(activity, R.id.phonebook_manage_add_member)
            val screen = AppStart.describe(activity)
            assertTrue("$typed\n$screen", screen.contains(message))
        }
        // A file with an .xlsx name but plain text content is refused because of its content.
        pickExcel(activity, File(activity.cacheDir, "notes.xlsx").apply { writeText("not a sheet") }, "This file is not an Excel file")
        assertTrue(AppStart.describe(activity).contains("This file is not an Excel file"))
        // The stand-in refuses a sheet with no mobile in it.
        pickExcel(activity, sheet("names.xlsx", "Mina", "no number"), "The file holds no mobile numbers.")
        assertTrue(AppStart.describe(activity).contains("The file holds no mobile numbers."))
        // None of the refused inputs added a contact, so the one seeded contact stays alone.
        assertEquals(1, contacts(id).size)
    }

    /** Opens the Excel sheet's upload and hands [file] back as the picked document, until the screen [shows] the outcome; the picker's intent. */
    private fun pickExcel(activity: Activity, file: File, shows: String): Intent {
        // Waits 500 ms for the sheet, then 300 ms more after Upload file for the picker to start.
        PbApp.click(activity, R.id.phonebook_manage_pick_excel, 500)
        PbApp.click(PbApp.sheet(), "Upload file", 300)
        val started = shadowOf(activity).nextStartedActivityForResult
        // The picker's result carries the file's URI, as a chosen document would.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppStart.waitFor { AppStart.describe(activity).contains(shows) }
        // Returned so callers can check what the picker was asked for.
        return started.intent
    }

    /** An .xlsx holding one row: a name and a mobile. */
    private fun sheet(name: String, contact: String, mobile: String): File {
        // Written to the app's cache directory; a second call with the same name overwrites the
        // file.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("xl/worksheets/sheet1.xml"))
            // One row of two cells, the name as an inline string and the mobile as a plain value,
            // stored in the zip's only worksheet entry.
            zip.write("""<worksheet><sheetData><row><c t="inlineStr"><is><t>$contact</t></is></c><c><v>$mobile</v></c></row></sheetData></worksheet>""".toByteArray())
            zip.closeEntry()
        }
        return file
    }
}
