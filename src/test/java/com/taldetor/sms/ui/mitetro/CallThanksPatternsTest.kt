/*
 * Walks the call-thanks pattern screens in MainActivity against the shared BackendStub. It creates
 * a pattern with a variable, assigns it to incoming calls and edits it from the home menu's
 * patterns list. It also adds, edits and removes scheduled follow-ups, together with the timing
 * choice that depends on them. Screen text is read through CallThanksSteps.text, snackbars through
 * SmsScreens, and saved data through the stub's pattern records. The private stored helper looks
 * up one stub pattern by its code.
 */
package com.taldetor.sms.ui.mitetro

import android.app.Activity
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import app.start.AppStart
import app.start.launchSignedIn
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import com.taldetor.sms.ui.PbApp.click
import com.taldetor.sms.ui.sms.SmsScreens
import com.taldetor.sms.ui.mitetro.CallThanksSteps.text
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub

/** Call-thanks patterns: browse, create, edit and assign them; scheduled follow-ups. */
@RunWith(RobolectricTestRunner::class)
class CallThanksPatternsTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @Test
    fun patternsAreCreatedAssignedAndEdited() {
        val controller = AppStart.launchSignedIn()
        val activity = controller.get()
        CallThanksSteps.openSettings(controller)
        click(activity, R.id.call_thanks_patterns_btn, 1500)
        click(activity, R.id.call_thanks_pattern_incoming_btn, 1500)
        click(activity, R.id.call_thanks_patterns_add, 1500)
        // Counting before any save lets the check after the refused attempts show that neither of
        // them created a pattern record.
        val before = backend.records("pattern").size

        // A blank text and a variable without a length above zero are refused on the screen.
        click(activity, R.id.call_thanks_edit_save, 1500)
        assertEquals(activity.getString(R.string.call_thanks_pattern_body_required), SmsScreens.snackbar(activity.window.decorView))
        activity.findViewById<EditText>(R.id.call_thanks_edit_body)!!.setText("Thanks %name% for calling")
        AppStart.settle(300)
        // Typing a body that contains %name% makes the screen list that variable, along with the
        // length field the save checks.
        assertEquals("%name%", text(activity, R.id.call_thanks_var_name))
        // A length of 0 is refused, while the 20 entered below is accepted and stored as the
        // variable's length.
        activity.findViewById<EditText>(R.id.call_thanks_var_length)!!.setText("0")
        click(activity, R.id.call_thanks_edit_save, 1500)
        assertEquals(activity.getString(R.string.call_thanks_pattern_var_length_invalid), SmsScreens.snackbar(activity.window.decorView))
        assertEquals(before, backend.records("pattern").size)

        activity.findViewById<EditText>(R.id.call_thanks_var_length)!!.setText("20")
        click(activity, R.id.call_thanks_edit_save, 2500)
        // The %name% filter tolerates patterns other tests left on the stub, while still requiring
        // exactly one pattern with the variable.
        val created = backend.records("pattern").single { it.getString("text").contains("%name%") }
        assertEquals("Thanks %name% for calling", created.getString("text"))
        // The length reaches the stub as an integer in vars[0].length.
        assertEquals(20, created.getJSONArray("vars").getJSONObject(0).getInt("length"))

        // Back in the list the new pattern is picked for incoming calls, which can then be turned on.
        PbApp.clickInRow(activity.window.decorView, "Thanks %name% for calling", "Select", 2500)
        assertEquals("Thanks %name% for calling", text(activity, R.id.call_thanks_pattern_incoming_btn))
        click(activity, R.id.call_thanks_toolbar_back, 1500)
        click(activity, R.id.call_thanks_sw_incoming, 1500)
        assertTrue(activity.findViewById<CompoundButton>(R.id.call_thanks_sw_incoming)!!.isChecked)
        // Turning incoming on with a pattern assigned starts MiteTroMonitorService, as read from
        // the starts recorded on the application shadow.
        assertEquals(MiteTroMonitorService::class.java.name, shadowOf(activity.application).nextStartedService.component!!.className)

        // The home menu's patterns list edits it: the text is loaded from the stand-in and sent back.
        click(activity, R.id.call_thanks_toolbar_back, 1500)
        CallThanksSteps.openTile(activity, "Patterns")
        // The edit button's label comes from resources, so the row's button is matched by that
        // string rather than a literal.
        PbApp.clickInRow(activity.window.decorView, "Thanks %name% for calling", activity.getString(R.string.call_thanks_pattern_btn_edit), 2500)
        assertEquals("Thanks %name% for calling", text(activity, R.id.call_thanks_edit_body))
        activity.findViewById<EditText>(R.id.call_thanks_edit_body)!!.setText("Thank you for calling")
        click(activity, R.id.call_thanks_edit_save, 2500)
        // The stub record found by the created pattern's code now holds the new text, so editing
        // updates that pattern in place instead of adding another one.
        assertEquals("Thank you for calling", stored(created.getString("code")).getString("text"))
        assertTrue(PbApp.find(activity.window.decorView, "Thank you for calling") != null)
    }

    @Test
    fun scheduledFollowUpsAreAddedAndRemoved() {
        // This pattern exists on the stub before the app is launched, and picking it is expected
        // to label the picker button with its text.
        CallThanksSteps.createPattern(backend, "See you soon")
        val controller = AppStart.launchSignedIn()
        val activity = controller.get()
        CallThanksSteps.openSettings(controller)
        click(activity, R.id.call_thanks_patterns_btn, 1500)
        click(activity, R.id.call_thanks_patterns_tab_scheduled, 1500)
        click(activity, R.id.call_thanks_patterns_add, 1500)

        // Without a pattern the follow-up is refused.
        click(activity, R.id.call_thanks_scheduled_submit, 1500)
        assertEquals(activity.getString(R.string.call_thanks_scheduled_pattern_required), SmsScreens.snackbar(activity.window.decorView))

        click(activity, R.id.call_thanks_scheduled_pick_pattern, 1500)
        click(activity.window.decorView, "Select", 1500)
        assertEquals("See you soon", text(activity, R.id.call_thanks_scheduled_pick_pattern))
        // Position 1 in both spinners shows as After ۲ days. After the edit, unit position 0 shows
        // hours, so amount index 1 is two and unit indexes 0 and 1 are hours and days.
        activity.findViewById<Spinner>(R.id.call_thanks_scheduled_delay_amount)!!.setSelection(1)
        activity.findViewById<Spinner>(R.id.call_thanks_scheduled_delay_unit)!!.setSelection(1)
        click(activity, R.id.call_thanks_scheduled_submit, 1500)
        assertEquals("See you soon", text(activity, R.id.call_thanks_scheduled_row_title))
        assertEquals("After ۲ days", text(activity, R.id.call_thanks_scheduled_row_subtitle))

        // Editing it opens it with its delay and stores the new one in its place.
        click(activity, R.id.call_thanks_scheduled_row_edit, 1500)
        assertEquals(activity.getString(R.string.call_thanks_scheduled_edit_title), text(activity, R.id.call_thanks_toolbar_title))
        // The editor reopens with the saved unit index 1, so it is filled from the stored
        // follow-up rather than from defaults.
        assertEquals(1, activity.findViewById<Spinner>(R.id.call_thanks_scheduled_delay_unit)!!.selectedItemPosition)
        activity.findViewById<Spinner>(R.id.call_thanks_scheduled_delay_unit)!!.setSelection(0)
        click(activity, R.id.call_thanks_scheduled_submit, 1500)
        assertEquals("After ۲ hours", text(activity, R.id.call_thanks_scheduled_row_subtitle))

        // With a follow-up, scheduled sending can be chosen; removing the last one goes back to
        // sending right away.
        click(activity, R.id.call_thanks_toolbar_back, 1500)
        // Scheduled timing can be selected here because a follow-up exists; the settings test
        // shows the prompt that appears without one.
        click(activity, R.id.call_thanks_timing_scheduled, 1500)
        assertTrue(activity.findViewById<android.view.View>(R.id.call_thanks_timing_scheduled)!!.isSelected)
        click(activity, R.id.call_thanks_patterns_btn, 1500)
        click(activity, R.id.call_thanks_patterns_tab_scheduled, 1500)
        // A second one: after the first row is deleted, the row that moves up deletes itself.
        click(activity, R.id.call_thanks_patterns_add, 1500)
        click(activity, R.id.call_thanks_scheduled_pick_pattern, 1500)
        click(activity.window.decorView, "Select", 1500)
        click(activity, R.id.call_thanks_scheduled_submit, 1500)
        click(activity, R.id.call_thanks_scheduled_row_delete, 1500)
        click(activity, R.id.call_thanks_scheduled_row_delete, 1500)
        // The empty state is found by its id in the description text, which proves both rows are
        // gone.
        assertTrue(AppStart.describe(activity).contains("#call_thanks_scheduled_empty"))
        click(activity, R.id.call_thanks_toolbar_back, 1500)
        // With no follow-up left, the timing reads instant again on its own when the settings
        // screen comes back.
        assertTrue(activity.findViewById<android.view.View>(R.id.call_thanks_timing_instant)!!.isSelected)
    }

    /**
     * single throws unless exactly one stub pattern has this code, so a missing or duplicated
     * record fails the calling test.
     */
    private fun stored(code: String): JSONObject = backend.records("pattern").single { it.getString("code") == code }
}
