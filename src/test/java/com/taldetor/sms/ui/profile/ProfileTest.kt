/*
 * Robolectric tests drive the signed-in app through its profile tab against one backend that is
 * started before the first test and stopped after the last. Each test gets an activity from
 * AppStart.signedIn and reaches a menu row through tapRow. It then checks the navigation
 * destination, started intents, dialogs and toasts, rows in the local SQLite file, or what the
 * backend received. AppStart.settle follows each action so UI and background work finish before
 * the asserts. Longer pauses come after steps that write files or call the backend.
 */
package com.taldetor.sms.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppStart
import app.start.signedIn
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import com.taldetor.sms.ui.sms.SmsScreens
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub
import testsupport.FolderDocumentsProvider

/** The profile tab: its header and menu rows, contacts sync, backup and restore, and logout. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * The backend lives in the companion, so every test in the class talks to the same instance;
     * lateinit makes any use before start() throw.
     */
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    /** Opens the profile tab and taps the menu row with that title. */
    private fun tapRow(activity: Activity, title: String) {
        // The profile tab is clicked first, so tapRow works from any screen, including the one a
        // previous row navigated to.
        activity.findViewById<View>(R.id.profileFragment)!!.performClick()
        AppStart.settle(500)
        val recycler = activity.findViewById<RecyclerView>(R.id.profile_recycler)!!
        // RecyclerView only binds rows near the viewport, so each position is scrolled into view
        // and searched in turn. firstNotNullOf stops at the first match and throws
        // NoSuchElementException if no position shows the title.
        val row = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            AppStart.settle(100)
            PbApp.find(recycler, title)
        }
        (row.parent as View).performClick()
        AppStart.settle(800)
    }

    @Test
    fun headerAndEachMenuRow() {
        val activity = AppStart.signedIn()
        activity.findViewById<View>(R.id.profileFragment)!!.performClick()
        AppStart.settle()
        val screen = AppStart.describe(activity)
        // Passing screen as the message prints the whole description when any of the three header
        // lines is missing.
        assertTrue(screen, screen.contains("#profile_header_name \"Demo User\"") && screen.contains("#profile_header_mobile \"09120000001\"")
            && screen.contains("#profile_header_plan \"Pro\""))
        // Only a guest's plan line is a link to the login.
        assertTrue(!activity.findViewById<View>(R.id.profile_header_plan)!!.isClickable)

        // Each pair maps a row title to the navigation destination it must open; the title doubles
        // as the assertion message, so a failure names the row.
        for ((title, target) in listOf("Sync contacts" to "profileContactsSyncFragment", "Default SMS texts" to "defaultSmsTemplatesFragment",
                "Support" to "supportFragment")) {
            tapRow(activity, title)
            assertEquals(title, target, SmsScreens.destination(activity))
        }

        // The rejection reasons: five cards, each opened and closed by a tap on its header; back returns.
        tapRow(activity, "SMS rejection reasons")
        val items = activity.findViewById<LinearLayout>(R.id.sms_rejection_items)!!
        assertEquals(5, items.childCount)
        // Index 2 is the third card, which is why its body is compared with the item_3 string
        // below.
        val third = items.getChildAt(2)!!
        val body = third.findViewById<TextView>(R.id.sms_rejection_item_body)!!
        assertEquals(View.GONE, body.visibility)
        third.findViewById<View>(R.id.sms_rejection_item_header)!!.performClick()
        assertEquals(View.VISIBLE, body.visibility)
        assertEquals(activity.getString(R.string.sms_rejection_item_3_body), body.text.toString())
        // Opening the third card leaves the first one collapsed, so cards expand independently.
        assertEquals(View.GONE, items.getChildAt(0)!!.findViewById<View>(R.id.sms_rejection_item_body)!!.visibility)
        third.findViewById<View>(R.id.sms_rejection_item_header)!!.performClick()
        assertEquals(View.GONE, body.visibility)
        activity.findViewById<View>(R.id.sms_rejection_toolbar_back)!!.performClick()
        AppStart.settle()
        assertEquals("profileFragment", SmsScreens.destination(activity))

        tapRow(activity, "Share the app")
        // nextStartedActivity consumes the recorded intent, so each later check sees only the
        // activity started after it. The share text arrives wrapped in a chooser.
        val chooser = shadowOf(activity).nextStartedActivity!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra overload is deprecated but still returns the wrapped
        // share intent.
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_TEXT))

        tapRow(activity, "Social networks")
        // The links open in a dialog whose views are outside the activity hierarchy, so the search
        // runs over the dialog window's decor view.
        val sheet = ShadowDialog.getLatestDialog()!!
        PbApp.find(sheet.window!!.decorView, activity.getString(R.string.profile_social_link_telegram))!!.performClick()
        val link = shadowOf(activity).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!, link.dataString!!.startsWith("https://"))

        for (title in listOf("Agency", "Sales", "Feedback and suggestions", "Website", "About us")) {
            // Clearing toasts first stops an earlier toast from satisfying the check for this row.
            ShadowToast.reset()
            tapRow(activity, title)
            assertEquals(title, activity.getString(R.string.home_feature_coming_soon), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun backupToAFileAndRestoreFromIt() {
        val activity = AppStart.signedIn()
        // FolderDocumentsProvider.install exposes this cache folder as a document tree and returns
        // its tree Uri, which is then handed back as the picked folder.
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "picked-folder")
        val tree = FolderDocumentsProvider.install(folder)
        // Each call opens the app's database file directly and closes it through use, so rows
        // change without going through the app.
        fun sql(statement: String) = SQLiteDatabase.openDatabase(activity.getDatabasePath("taldetor_local.db").path, null,
            SQLiteDatabase.OPEN_READWRITE).use { it.execSQL(statement) }
        fun groups() = SQLiteDatabase.openDatabase(activity.getDatabasePath("taldetor_local.db").path, null,
            SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT title FROM sms_groups ORDER BY id", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        }
        // pick answers the activity's latest for-result request with RESULT_OK and the given
        // intent, after checking the request's action.
        fun pick(action: String, picked: Intent) {
            val request = shadowOf(activity).nextStartedActivityForResult!!
            assertEquals(action, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked)
            AppStart.settle(2000)
        }

        // The first backup asks for a folder, then writes the backup file into it.
        tapRow(activity, "Backup")
        // The persistable grant flag comes with read and write, so the folder can be reused by the
        // next backup without asking again.
        pick(Intent.ACTION_OPEN_DOCUMENT_TREE, Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
            or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION))
        // The next one goes to the folder kept.
        sql("INSERT INTO sms_groups(title, createdAtMillis, updatedAtMillis) VALUES('Kept', 1, 1)")
        ShadowToast.reset()
        tapRow(activity, "Backup")
        AppStart.settle(1500)
        assertEquals(activity.getString(R.string.profile_backup_success), ShadowToast.getTextOfLatestToast())
        // Two backups leave a single file with this name, so the second one wrote to the same file
        // rather than adding another.
        assertEquals(listOf("taldetor_bc.bak"), folder.list()!!.toList())

        // The table now holds only 'Later', so a successful restore is visible as 'Kept' coming
        // back.
        sql("DELETE FROM sms_groups")
        sql("INSERT INTO sms_groups(title, createdAtMillis, updatedAtMillis) VALUES('Later', 2, 2)")
        // A file that is no backup is refused and changes nothing.
        File(folder, "notes.txt").writeText("not a database")
        tapRow(activity, "Restore backup")
        pick(Intent.ACTION_OPEN_DOCUMENT, Intent().setData(FolderDocumentsProvider.documentUri(tree, "notes.txt")))
        assertEquals(activity.getString(R.string.profile_restore_failed), ShadowToast.getTextOfLatestToast())
        // The refused file leaves the table exactly as it was before the restore attempt.
        assertEquals(listOf("Later"), groups())

        tapRow(activity, "Restore backup")
        pick(Intent.ACTION_OPEN_DOCUMENT, Intent().setData(FolderDocumentsProvider.documentUri(tree, "taldetor_bc.bak")))
        assertEquals(activity.getString(R.string.profile_restore_success), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Kept"), groups())
    }

    @Test
    fun logoutReturnsToLogInWithTheSavedLoginFilledIn() {
        val activity = AppStart.signedIn()
        tapRow(activity, activity.getString(R.string.profile_logout))
        AppStart.settle(2000)
        // A recorded body for the logout path shows the app called the backend before leaving.
        assertTrue(backend.lastBody("ws/v1/auth/logout") != null)
        // Back to log in, the saved login filled in; the next start finds no session either.
        assertEquals("loginFragment", SmsScreens.destination(activity))
        assertEquals("demo", activity.findViewById<EditText>(R.id.username_input)!!.text.toString())
        assertEquals("demo1234", activity.findViewById<EditText>(R.id.password_input)!!.text.toString())
        // A freshly launched activity also opens on login, so the session was cleared from
        // storage, not just from this screen.
        assertEquals("loginFragment", SmsScreens.destination(AppStart.launch().get()))
    }

    @Test
    fun deviceContactsGoIntoThePickedPhonebook() {
        // The phonebook is created on the backend before sign-in, so it is already listed at
        // position 0 when the picker opens.
        PbApp.phonebook(backend, "Customers")
        val activity = AppStart.signedIn()
        tapRow(activity, "Sync contacts")
        activity.findViewById<View>(R.id.profile_contacts_sync_pick)!!.performClick()
        AppStart.settle(2000)
        val books = activity.findViewById<RecyclerView>(R.id.phonebooks_recycler)!!
        books.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.phonebook_row_pick)!!.performClick()
        AppStart.settle(800)
        assertTrue(AppStart.describe(activity).contains("#profile_contacts_sync_status \"Phonebook: Customers\""))

        // The helper replaces the cursor the content resolver returns for phone rows; data1 is the
        // column that holds the number in the contacts phone table.
        fun contacts(vararg rows: Array<Any>) = shadowOf(activity.contentResolver).setCursor(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, RoboCursor().apply {
                setColumnNames(listOf("contact_id", "display_name", "data1"))
                setResults(arrayOf(*rows))
            })
        // First the device has only contacts without a number.
        contacts(arrayOf(4L, "Hidden", "private"), arrayOf(5L, "Office", ""))
        // Reading the contacts is refused in the permission dialog, and later allowed in the settings.
        activity.findViewById<View>(R.id.profile_contacts_sync_start)!!.performClick()
        AppStart.settle(300)
        val request = shadowOf(activity).lastRequestedPermission!!
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions.single())
        // The denial is delivered by hand, as Robolectric shows no permission dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppStart.settle(300)
        assertTrue(AppStart.describe(activity).contains(activity.getString(R.string.profile_contacts_sync_permission_denied)))
        // The message goes away after its time on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        activity.findViewById<View>(R.id.profile_contacts_sync_start)!!.performClick()
        AppStart.settle(1500)
        assertTrue(AppStart.describe(activity).contains(activity.getString(R.string.profile_contacts_sync_no_valid_contacts)))
        // Contacts without a usable number are not sent, so the backend stays empty.
        assertTrue(backend.records("contact").isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // Then two spellings of one mobile, another mobile, and one with no number.
        contacts(arrayOf(1L, "Ali", "+98 912 111 2233"), arrayOf(2L, "Ali (work)", "09121112233"),
            arrayOf(3L, "Reza", "0935 123 4567"), arrayOf(4L, "Hidden", "private"))
        activity.findViewById<View>(R.id.profile_contacts_sync_start)!!.performClick()
        AppStart.settle(2500)
        assertTrue(AppStart.describe(activity).contains(activity.getString(R.string.profile_contacts_sync_success)))
        val sent = backend.records("contact").map { it.getString("mobile") to it.getString("name") }
        // "+98 912 111 2233" and "09121112233" both become 09121112233, which is sent once under
        // the first name, Ali. "0935 123 4567" becomes 09351234567, and "private" is dropped,
        // leaving exactly two records.
        assertEquals(listOf("09121112233" to "Ali", "09351234567" to "Reza"), sent)
    }
}
