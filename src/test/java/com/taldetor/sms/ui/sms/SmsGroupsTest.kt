/*
 * Robolectric UI tests take the SMS groups feature from start to finish against one backend stub
 * that the whole class shares. The first test builds a group through the create screen's checks,
 * adds one device contact and sends to the group. The second renames the group, edits its members,
 * copies it into a new phonebook and deletes it. Both start from SmsScreens.signedIn and drive
 * views by id through the SmsScreens extensions. They then check the navigation destination, the
 * Snackbar text, and the records or request bodies the stub received. The tall window gives lists
 * room to lay out their rows as children, which the child-index lookups read.
 */
package com.taldetor.sms.ui.sms

import android.Manifest
import android.view.View
import android.view.ViewGroup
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
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.BackendStub

/** SMS groups from the home tile "Groups": create with members, list, send, manage, copy to a phonebook. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SmsGroupsTest {
    /**
     * The stub starts once before the first test and stops after the last. Nothing here clears it
     * between tests, so records written by one test are still there in the next.
     */
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    /**
     * Types both member fields on the create screen and taps add. It checks nothing itself, so
     * callers read the Snackbar afterwards to learn whether the pair was refused.
     */
    private fun addMember(root: View, name: String, phone: String) {
        root.type(R.id.sms_group_create_name, name)
        root.type(R.id.sms_group_create_phone, phone)
        root.tap(R.id.sms_group_create_add_member)
    }

    @Test
    fun createsAGroupWithMembersAndSendsToIt() {
        // One device contact with id 5 is installed. READ_CONTACTS is granted up front, so the
        // contact picker reads it directly instead of asking through the permission sheet.
        DeviceContacts.install(arrayOf(5L, "Reza", "09125556666"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = SmsScreens.signedIn()
        val screen = activity.screen
        SmsScreens.openTile(activity, R.string.home_menu_groups)
        assertEquals(activity.getString(R.string.sms_groups_empty), screen.textOf(R.id.sms_groups_empty))
        screen.tap(R.id.sms_groups_add)
        // With no members yet, the submit button is disabled.
        assertFalse(screen.findViewById<View>(R.id.sms_group_create_submit)!!.isEnabled)
        // Compares the latest Snackbar text with a string resource. It is also used below for the
        // success message after creation.
        fun refused(message: Int) = assertEquals(activity.getString(message), SmsScreens.snackbar(screen))

        // Each refused add leaves the member list as it was: first a blank name, then a number
        // that is too short.
        addMember(screen, "", "09121112222")
        refused(R.string.sms_groups_error_name_required)
        addMember(screen, "Ali", "0912111")
        refused(R.string.sms_to_number_error_invalid_phone)
        addMember(screen, "Ali", "09121112222")
        // The same mobile as Ali's, written with +98 and spaces, counts as a duplicate of
        // 09121112222.
        addMember(screen, "Ali", "+98 912 111 2222")
        refused(R.string.sms_to_number_error_duplicate)
        addMember(screen, "Sara", "09123334444")
        // A member from the device's contacts.
        screen.tap(R.id.sms_group_create_pick_contacts)
        // Row 0 is Reza, the only installed contact.
        screen.tapRow(R.id.sms_contacts_recycler, 0)
        screen.tap(R.id.sms_contacts_continue)
        // Typed members come first, in the order they were added; the picked contact is appended
        // after them.
        assertEquals(listOf("Ali", "Sara", "Reza"), SmsScreens.column(activity, R.id.sms_group_create_recycler, R.id.sms_member_row_name))
        // Submitting with members but no title is refused; the title is checked only on submit.
        screen.tap(R.id.sms_group_create_submit)
        refused(R.string.sms_groups_error_title_required)
        screen.type(R.id.sms_group_create_title, "Friends")
        screen.tap(R.id.sms_group_create_submit)

        assertEquals("smsGroupsFragment", SmsScreens.destination(activity))
        refused(R.string.sms_groups_created)
        assertEquals("Friends", screen.textOf(R.id.sms_group_row_title))
        // The member count is shown in Persian digits: three members.
        assertEquals("۳ members", screen.textOf(R.id.sms_group_row_members))

        // Send to the group: compose has its members and names.
        screen.tap(R.id.sms_group_row_send)
        // The compose screen counts the group's three members as recipients.
        assertEquals("۳ recipients", screen.textOf(R.id.sms_compose_recipients))
        screen.tap(R.id.sms_compose_line_pick)
        // Picks the first line in the line picker sheet, as every send in these tests does.
        sheet.tapRow(R.id.line_picker_list, 0)
        screen.type(R.id.sms_compose_input, "Hi ")
        // Inserts the name token after "Hi ". The request then carries %var1% in the text and each
        // member's name as var1.
        screen.tap(R.id.sms_compose_name_btn)
        screen.tap(R.id.sms_compose_send)
        // Confirming waits 2500 ms, longer than the default 1500, for the send and the return
        // home.
        sheet.tap(R.id.sms_compose_send_sheet_confirm, 2500)
        assertEquals("homeFragment", SmsScreens.destination(activity))
        // lastBody is the latest body the stub got on that path. In these tests a text with a name
        // token goes to the keywords path, while plain numbers go to ws/v1/sms/simple.
        val body = JSONObject(backend.lastBody("ws/v1/sms/keywords"))
        assertEquals("Hi %var1%", body.getString("text"))
        // Each recipient object's var1 is the member's name, in member order.
        assertEquals(listOf("Ali", "Sara", "Reza"), (0 until 3).map { body.getJSONArray("recipients").getJSONObject(it).getString("var1") })
    }

    @Test
    fun managesAGroupAndCopiesItToAPhonebook() {
        // No contacts are installed and no permission is granted here, because every member is
        // typed.
        val activity = SmsScreens.signedIn()
        val screen = activity.screen
        SmsScreens.openTile(activity, R.string.home_menu_groups)
        screen.tap(R.id.sms_groups_add)
        addMember(screen, "Ali", "09121112222")
        addMember(screen, "Sara", "09123334444")
        screen.type(R.id.sms_group_create_title, "Friends")
        screen.tap(R.id.sms_group_create_submit)
        // Reads member names from the manage screen's list, so it works only while that screen is
        // showing.
        fun members() = SmsScreens.column(activity, R.id.sms_group_manage_recycler, R.id.sms_member_row_name)

        // Rename (a blank title is refused), add one, remove one.
        PbApp.click(screen, "Friends", 1500)
        assertEquals("smsGroupManageFragment", SmsScreens.destination(activity))
        screen.tap(R.id.sms_group_manage_title_edit)
        // A single space counts as blank. The sheet shows the phonebook title error on its input
        // layout and stays open for the next attempt.
        sheet.type(R.id.edit_title_sheet_input, " ")
        sheet.tap(R.id.edit_title_sheet_confirm)
        assertEquals(activity.getString(R.string.phonebook_error_title_required),
            sheet.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.edit_title_sheet_input_layout)!!.error.toString())
        sheet.type(R.id.edit_title_sheet_input, "Family")
        sheet.tap(R.id.edit_title_sheet_confirm)
        assertEquals("Family", screen.textOf(R.id.sms_group_manage_title))
        screen.type(R.id.sms_group_manage_name, "Reza")
        screen.type(R.id.sms_group_manage_phone, "09125556666")
        screen.tap(R.id.sms_group_manage_add_member)
        assertEquals(listOf("Ali", "Sara", "Reza"), members())
        // Child 0 is Ali. Removing him asks for confirmation in a sheet before the list changes.
        activity.findViewById<ViewGroup>(R.id.sms_group_manage_recycler)!!.getChildAt(0).tap(R.id.sms_member_row_remove)
        sheet.tap(R.id.sms_to_number_remove_sheet_confirm)
        assertEquals(listOf("Sara", "Reza"), members())
        // Back returns to the groups list, and settle lets it refresh before the row is read.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        assertEquals("Family", screen.textOf(R.id.sms_group_row_title))
        // Two members are left after Ali is removed.
        assertEquals("۲ members", screen.textOf(R.id.sms_group_row_members))

        // Copy to a phonebook made in the picker: the stand-in gets the members as its contacts.
        screen.tap(R.id.sms_group_row_sync, 2500)
        assertEquals("phonebooksFragment", SmsScreens.destination(activity))
        screen.tap(R.id.phonebooks_add)
        sheet.type(R.id.edit_title_sheet_input, "Clients")
        sheet.tap(R.id.edit_title_sheet_confirm, 2500)
        screen.tap(R.id.phonebook_row_pick, 2500)
        // Picking the book returns to the groups list with the sync success Snackbar.
        assertEquals("smsGroupsFragment", SmsScreens.destination(activity))
        assertEquals(activity.getString(R.string.sms_groups_sync_success), SmsScreens.snackbar(screen))
        // single fails unless exactly one book in the stub is titled Clients, so that title must
        // stay unique across the class's tests.
        val book = backend.records("phone_book").single { it.getString("title") == "Clients" }.getLong("id")
        // The copied contacts keep member order and the typed mobiles, with name and mobile joined
        // by a colon.
        assertEquals(listOf("Sara:09123334444", "Reza:09125556666"), backend.records("contact")
            .filter { it.getLong("phone_book_id") == book }.map { it.getString("name") + ":" + it.getString("mobile") })

        // A group left with no members can't be sent to; then it is deleted.
        PbApp.click(screen, "Family", 1500)
        // Removes the two remaining members. Each removal shifts the next member into child 0.
        repeat(2) {
            activity.findViewById<ViewGroup>(R.id.sms_group_manage_recycler)!!.getChildAt(0).tap(R.id.sms_member_row_remove)
            sheet.tap(R.id.sms_to_number_remove_sheet_confirm)
        }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        screen.tap(R.id.sms_group_row_send)
        // Sending to a group with no members is refused with the minimum-members message.
        assertEquals(activity.getString(R.string.sms_groups_error_min_members), SmsScreens.snackbar(screen))
        PbApp.click(screen, "Family", 1500)
        // Deleting needs confirmation in a sheet. Afterwards the app is back on the groups list,
        // showing the empty note.
        screen.tap(R.id.sms_group_manage_delete)
        sheet.tap(R.id.sms_group_delete_sheet_confirm)
        assertEquals("smsGroupsFragment", SmsScreens.destination(activity))
        assertEquals(activity.getString(R.string.sms_groups_empty), screen.textOf(R.id.sms_groups_empty))
    }
}
