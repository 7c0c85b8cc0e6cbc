/*
 * Robolectric tests cover the three ways to choose SMS recipients: typed numbers, device contacts
 * and a number bank. Each path ends with a send, and the test reads the request body the backend
 * stub recorded. Device contacts come from DeviceContacts.install. READ_CONTACTS is either granted
 * directly, asked for through the app's sheet and the system request, or refused. The shared send
 * helper finishes every path on the compose screen and returns the JSON body from the endpoint
 * that recipient kind uses.
 */
package com.taldetor.sms.ui.sms

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.start.AppStart
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import com.taldetor.sms.ui.sms.SmsScreens.screen
import com.taldetor.sms.ui.sms.SmsScreens.sheet
import com.taldetor.sms.ui.sms.SmsScreens.tap
import com.taldetor.sms.ui.sms.SmsScreens.tapRow
import com.taldetor.sms.ui.sms.SmsScreens.textOf
import com.taldetor.sms.ui.sms.SmsScreens.type
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.BackendStub

/** The recipients of a send: typed numbers, the device's contacts and a number bank, each sent to the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SmsRecipientsTest {
    /**
     * One stub serves the whole class and is stopped after the last test. send reads its latest
     * recorded body for a path.
     */
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    /** Picks the first line, types the text, sends and confirms; the body the stand-in got on that path. */
    private fun send(activity: android.app.Activity, text: String, path: String): JSONObject {
        val screen = activity.screen
        screen.tap(R.id.sms_compose_line_pick)
        sheet.tapRow(R.id.line_picker_list, 0)
        screen.type(R.id.sms_compose_input, text)
        // A 700 ms pause between typing and tapping send. The bulk test makes the same wait before
        // reading the cost line.
        PbApp.later(700)
        screen.tap(R.id.sms_compose_send)
        sheet.tap(R.id.sms_compose_send_sheet_confirm, 2500)
        // Being back on the home screen shows the send finished, and only then is the recorded
        // body read.
        assertEquals("homeFragment", SmsScreens.destination(activity))
        return JSONObject(backend.lastBody(path))
    }

    @Test
    fun typedNumbersRefuseMistakesTakePickedContactsAndAreSent() {
        // Sara's number is stored with +98 and spaces; the body below expects it as 09120001111.
        DeviceContacts.install(arrayOf(7L, "Sara", "+98 912 000 1111"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = SmsScreens.signedIn()
        val screen = activity.screen
        SmsScreens.openTile(activity, R.string.home_menu_sms_to_number)
        fun refused(message: Int) = assertEquals(activity.getString(message), SmsScreens.snackbar(screen))

        // Three cases are each refused with their own message: continue with no recipient, a short
        // number, and a valid number typed but never added.
        screen.tap(R.id.sms_to_number_continue)
        refused(R.string.sms_to_number_error_no_recipient)
        screen.type(R.id.sms_to_number_phone, "0912 123")
        screen.tap(R.id.sms_to_number_add)
        refused(R.string.sms_to_number_error_invalid_phone)
        screen.type(R.id.sms_to_number_phone, "09121234567")
        screen.tap(R.id.sms_to_number_continue)
        refused(R.string.sms_to_number_error_draft_not_added)
        // The name goes with the number still in the field. The same mobile in +98 form is then
        // refused as a duplicate.
        screen.type(R.id.sms_to_number_name, "Ali")
        screen.tap(R.id.sms_to_number_add)
        screen.type(R.id.sms_to_number_phone, "+98 912 123 4567")
        screen.tap(R.id.sms_to_number_add)
        refused(R.string.sms_to_number_error_duplicate)
        screen.type(R.id.sms_to_number_phone, "09127654321")
        screen.tap(R.id.sms_to_number_add)
        // The list shows mobiles in Persian digits, while the request body later carries Latin
        // digits.
        assertEquals(listOf("۰۹۱۲۱۲۳۴۵۶۷", "۰۹۱۲۷۶۵۴۳۲۱"), SmsScreens.column(activity, R.id.sms_to_number_recycler, R.id.sms_member_row_mobile))

        // Removing one asks first.
        (activity.findViewById<ViewGroup>(R.id.sms_to_number_recycler)!!.getChildAt(1)).tap(R.id.sms_member_row_remove)
        sheet.tap(R.id.sms_to_number_remove_sheet_confirm)
        assertEquals(listOf("Ali"), SmsScreens.column(activity, R.id.sms_to_number_recycler, R.id.sms_member_row_name))

        // Contacts picked on the device join the typed ones.
        screen.tap(R.id.sms_to_number_pick_contacts)
        assertEquals("smsContactsFragment", SmsScreens.destination(activity))
        // Row 0 is Sara, the only installed contact, and she is appended after the typed numbers.
        screen.tapRow(R.id.sms_contacts_recycler, 0)
        screen.tap(R.id.sms_contacts_continue)
        assertEquals("smsToNumberFragment", SmsScreens.destination(activity))
        assertEquals(listOf("Ali", "Sara"), SmsScreens.column(activity, R.id.sms_to_number_recycler, R.id.sms_member_row_name))

        screen.tap(R.id.sms_to_number_continue)
        assertEquals("smsComposeFragment", SmsScreens.destination(activity))
        val body = send(activity, "Meeting at five", "ws/v1/sms/simple")
        // The recipients are plain mobiles in 09 form with no names. They go to the simple
        // endpoint because the text has no name token.
        assertEquals("[\"09121234567\",\"09120001111\"]", body.getJSONArray("recipients").toString())
    }

    @Test
    fun deviceContactsAreAskedForSortedSearchedAndSentWithTheirNames() {
        // Five entries: Ali twice with one number in two formats, and id 4 with an empty name.
        DeviceContacts.install(arrayOf(3L, "رضا", "09120003333"), arrayOf(1L, "Sara", "+98 912 000 1111"),
            arrayOf(2L, "Ali", "0912-000-2222"), arrayOf(2L, "Ali", "00989120002222"), arrayOf(4L, "", "09120004444"))
        val activity = SmsScreens.signedIn()
        val screen = activity.screen
        SmsScreens.openTile(activity, R.string.home_menu_sms_contacts)
        // The permission is asked in a sheet, then by the system.
        sheet.tap(R.id.contacts_permission_grant)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        AppStart.settle()
        // One row a number (Ali's two forms are one), Latin names, then Persian, then the rest.
        assertEquals(listOf("Ali", "Sara", "رضا", "09120004444"), SmsScreens.column(activity, R.id.sms_contacts_recycler, R.id.sms_contact_row_name))
        // Continue stays disabled until a contact is ticked.
        assertEquals(false, screen.findViewById<View>(R.id.sms_contacts_continue)!!.isEnabled)

        // "sa" matches only Sara; clearing the search brings every row back.
        screen.type(R.id.sms_contacts_search, "sa")
        AppStart.settle()
        assertEquals(listOf("Sara"), SmsScreens.column(activity, R.id.sms_contacts_recycler, R.id.sms_contact_row_name))
        screen.type(R.id.sms_contacts_search, "")
        AppStart.settle()
        // Rows 0 and 1 are Ali and Sara in the sorted order. Continue then shows the count, two in
        // Persian digits.
        screen.tapRow(R.id.sms_contacts_recycler, 0)
        screen.tapRow(R.id.sms_contacts_recycler, 1)
        assertEquals("Continue (۲)", screen.textOf(R.id.sms_contacts_continue))
        // selected_only narrows the list to the two ticked rows.
        screen.tap(R.id.sms_contacts_selected_only)
        assertEquals(listOf("Ali", "Sara"), SmsScreens.column(activity, R.id.sms_contacts_recycler, R.id.sms_contact_row_name))
        screen.tap(R.id.sms_contacts_continue)

        // Compose offers the name token; each contact's name takes its place.
        assertEquals("smsComposeFragment", SmsScreens.destination(activity))
        screen.type(R.id.sms_compose_input, "Dear ")
        screen.tap(R.id.sms_compose_name_btn)
        // The button inserts the [name] token at the caret, after "Dear ".
        assertEquals("Dear [name]", screen.textOf(R.id.sms_compose_input))
        // send retypes the whole text, token included. The request turns [name] into %var1% and
        // gives each recipient its own var1.
        val body = send(activity, "Dear [name], see you", "ws/v1/sms/keywords")
        assertEquals("Dear %var1%, see you", body.getString("text"))
        // Ali's 0912-000-2222 is sent as 09120002222, and each recipient keeps its name as var1.
        assertEquals("[{\"mobile\":\"09120002222\",\"var1\":\"Ali\"},{\"mobile\":\"09120001111\",\"var1\":\"Sara\"}]",
            body.getJSONArray("recipients").toString())
    }

    @Test
    fun contactsRefusedShowTheirMessage() {
        val activity = SmsScreens.signedIn()
        SmsScreens.openTile(activity, R.string.home_menu_sms_contacts)
        // Cancelling the permission sheet leaves the contacts screen showing the denied note, with
        // select-all disabled.
        sheet.tap(R.id.contacts_permission_cancel)
        assertEquals(activity.getString(R.string.sms_contacts_permission_denied), activity.screen.textOf(R.id.sms_contacts_empty))
        assertEquals(false, activity.screen.findViewById<View>(R.id.sms_contacts_select_all)!!.isEnabled)
    }

    @Test
    fun bulkSmsChecksItsChoicesAndSendsToTheBankRows() {
        val activity = SmsScreens.signedIn()
        val screen = activity.screen
        SmsScreens.openTile(activity, R.string.home_menu_bulk_sms)
        // Taps continue and checks the Snackbar. Missing choices are reported in order: province,
        // then city, then bank.
        fun refused(message: String) {
            screen.tap(R.id.bulk_sms_continue)
            assertEquals(message, SmsScreens.snackbar(screen))
        }
        refused(activity.getString(R.string.bulk_sms_error_select_province))
        screen.tap(R.id.bulk_sms_province_btn)
        // Row 0 of each picker is used; the bank search below expects the first city to have
        // Tehran's banks.
        sheet.tapRow(R.id.picker_sheet_list, 0)
        refused(activity.getString(R.string.bulk_sms_error_select_city))
        screen.tap(R.id.bulk_sms_city_btn)
        sheet.tapRow(R.id.picker_sheet_list, 0)
        refused(activity.getString(R.string.bulk_sms_error_select_bank))
        // The banks of Tehran, searched.
        screen.tap(R.id.bulk_sms_bank_btn)
        sheet.type(R.id.picker_sheet_search, "shop")
        AppStart.settle()
        // The single match has 80 rows, and picking it fills the row range 1 to 80.
        assertEquals("Tehran shop owners (۸۰ rows)", sheet.textOf(android.R.id.text1))
        sheet.tapRow(R.id.picker_sheet_list, 0)
        assertEquals("1", screen.textOf(R.id.bulk_sms_row_from))
        assertEquals("80", screen.textOf(R.id.bulk_sms_row_to))

        // To = 81 is beyond the 80 rows, and from = 30 with to = 11 is out of order; 11 to 30 is
        // accepted.
        screen.type(R.id.bulk_sms_row_to, "81")
        refused(activity.getString(R.string.bulk_sms_error_row_exceed, "۸۰"))
        screen.type(R.id.bulk_sms_row_from, "30")
        screen.type(R.id.bulk_sms_row_to, "11")
        refused(activity.getString(R.string.bulk_sms_error_row_order))
        screen.type(R.id.bulk_sms_row_from, "11")
        screen.type(R.id.bulk_sms_row_to, "30")
        screen.tap(R.id.bulk_sms_continue)
        // Rows 11 to 30 inclusive are 30 − 11 + 1 = 20 recipients.
        assertEquals("۲۰ recipients", screen.textOf(R.id.sms_compose_recipients))
        screen.tap(R.id.sms_compose_line_pick)
        sheet.tapRow(R.id.line_picker_list, 0)
        screen.type(R.id.sms_compose_input, "Sale today")
        PbApp.later(700)
        // Twenty receivers of one part each.
        assertEquals(activity.getString(R.string.sms_compose_cost_line_format, "۵۰۰"), screen.textOf(R.id.sms_compose_cost))
        val body = send(activity, "Sale today", "ws/v1/sms/bank")
        // The bank is sent as a range rather than numbers. Offset 10 is row 11 counted from zero,
        // limit 20 is the row count, and bank_id is the stub's id for the chosen bank.
        assertEquals("{\"bank_id\":502,\"limit\":20,\"offset\":10}", body.getJSONArray("recipients").getJSONObject(0).toString())
    }
}
