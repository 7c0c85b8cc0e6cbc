/*
 * Robolectric tests of sending an SMS to a typed number: add the number, go on to compose, choose
 * a line, type text, optionally schedule on the Jalali picker and confirm in a sheet. The first
 * test follows a scheduled send on a dedicated line to the JSON the backend received and the
 * reports list. The second checks that a past time keeps the picker open with an error. It also
 * checks that a send the backend refuses leaves the screen and the record count unchanged.
 */
package com.taldetor.sms.ui.sms

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import app.start.AppStart
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

/** Compose and send, from the home tile "SMS to number": line, dedicated check, cost, schedule, confirm. */
@RunWith(RobolectricTestRunner::class)
class SmsComposeTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @Test
    fun composesOnADedicatedLineSchedulesAndSends() {
        val activity = SmsScreens.signedIn()
        SmsScreens.openTile(activity, R.string.home_menu_sms_to_number)
        activity.findViewById<EditText>(R.id.sms_to_number_phone)!!.setText("09121234567")
        activity.findViewById<View>(R.id.sms_to_number_add)!!.performClick()
        // The number must be added to the list before continue moves on to compose.
        activity.findViewById<View>(R.id.sms_to_number_continue)!!.performClick()
        AppStart.settle()
        assertEquals("smsComposeFragment", SmsScreens.destination(activity))
        // No line and no text yet: send stays off and the cost waits.
        val send = activity.findViewById<View>(R.id.sms_compose_send)!!
        assertFalse(send.isEnabled)
        assertEquals(activity.getString(R.string.sms_compose_cost_hint_waiting), activity.findViewById<TextView>(R.id.sms_compose_hint)!!.text.toString())

        // Dedicated is ticked before the picker opens; it then lists two lines, and picking the
        // second shows its number with the dedicated badge.
        activity.findViewById<View>(R.id.sms_compose_dedicated)!!.performClick()
        activity.findViewById<View>(R.id.sms_compose_line_pick)!!.performClick()
        AppStart.settle()
        val lines = SmsScreens.dialogRoot()!!.findViewById<ViewGroup>(R.id.line_picker_list)!!
        assertEquals(2, lines.childCount)
        lines.getChildAt(1).performClick()
        AppStart.settle()
        val lineText = activity.findViewById<TextView>(R.id.sms_compose_line_text)!!.text.toString()
        assertTrue(lineText, lineText.contains("۹۸۲۱۰۰۰۱۲۳") && lineText.contains(activity.getString(R.string.sms_compose_line_dedicated_badge_inline)))
        assertTrue((activity.findViewById<View>(R.id.sms_compose_dedicated) as android.widget.CheckBox).isChecked)

        activity.findViewById<EditText>(R.id.sms_compose_input)!!.setText("Hello there")
        // The cost is shown only after a delay following the text change, so the wait comes before
        // reading it; the text also turns send on.
        PbApp.later(700)
        assertEquals(activity.getString(R.string.sms_compose_cost_line_format, "۲۵"), activity.findViewById<TextView>(R.id.sms_compose_cost)!!.text.toString())
        assertTrue(send.isEnabled)

        // The schedule: a year ahead on the Jalali picker.
        activity.findViewById<View>(R.id.sms_compose_schedule_switch)!!.performClick()
        AppStart.settle()
        val picker = SmsScreens.dialogRoot()!!
        val year = picker.findViewById<NumberPicker>(R.id.jalali_picker_year)!!
        // The year after the current one puts any day and month in the future.
        year.value = year.value + 1
        picker.findViewById<View>(R.id.jalali_sheet_confirm)!!.performClick()
        AppStart.settle()
        val schedule = activity.findViewById<TextView>(R.id.sms_compose_schedule_text)!!.text.toString()
        assertTrue(schedule, schedule.startsWith("Sends at"))

        send.performClick()
        AppStart.settle()
        // Send opens a confirm sheet; the request goes out only after its confirm.
        SmsScreens.dialogRoot()!!.findViewById<View>(R.id.sms_compose_send_sheet_confirm)!!.performClick()
        AppStart.settle(3000)
        assertEquals(activity.getString(R.string.sms_compose_send_success), ShadowToast.getTextOfLatestToast())
        assertEquals("homeFragment", SmsScreens.destination(activity))
        val body = JSONObject(backend.lastBody("ws/v1/sms/simple"))
        assertEquals("9821000123", body.getString("line_number"))
        assertEquals("09121234567", body.getJSONArray("recipients").getString(0))
        // A UTC ISO-8601 time: four-digit year, then month, day, hour and minute, with seconds and
        // milliseconds always zero and a Z suffix.
        assertTrue(body.getString("schedule"), body.getString("schedule").matches(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:00\\.000Z")))
        // The text is checked on the request the backend stored, not only in the body sent.
        assertEquals("Hello there", backend.records("send_request").single().getString("text"))
        // The report lists the request.
        SmsScreens.openTile(activity, R.string.home_menu_reports)
        assertEquals("Hello there", activity.findViewById<TextView>(R.id.send_request_row_subject)!!.text.toString())
    }

    @Test
    fun refusesAPastScheduleAndShowsTheServersRefusal() {
        val activity = SmsScreens.signedIn()
        // Counted first, then compared at the end to show the refused send added no record.
        val requests = backend.records("send_request").size
        SmsScreens.openTile(activity, R.string.home_menu_sms_to_number)
        activity.findViewById<EditText>(R.id.sms_to_number_phone)!!.setText("09121234567")
        activity.findViewById<View>(R.id.sms_to_number_add)!!.performClick()
        activity.findViewById<View>(R.id.sms_to_number_continue)!!.performClick()
        AppStart.settle()
        activity.findViewById<View>(R.id.sms_compose_line_pick)!!.performClick()
        AppStart.settle()
        SmsScreens.dialogRoot()!!.findViewById<ViewGroup>(R.id.line_picker_list)!!.getChildAt(0).performClick()
        activity.findViewById<EditText>(R.id.sms_compose_input)!!.setText("Hello there")
        PbApp.later(700)

        // A moment before now stays on the picker with its message.
        activity.findViewById<View>(R.id.sms_compose_schedule_switch)!!.performClick()
        AppStart.settle()
        val picker = SmsScreens.dialogRoot()!!
        val year = picker.findViewById<NumberPicker>(R.id.jalali_picker_year)!!
        // Day 1, month index 0 and the picker's lowest year give the earliest date it offers,
        // which lies before now.
        picker.findViewById<NumberPicker>(R.id.jalali_picker_day)!!.value = 1
        picker.findViewById<NumberPicker>(R.id.jalali_picker_month)!!.value = 0
        year.value = year.minValue
        picker.findViewById<View>(R.id.jalali_sheet_confirm)!!.performClick()
        // The error shows as a snackbar inside the picker sheet, so it is waited for and read
        // there.
        AppStart.waitFor { SmsScreens.snackbar(picker) != null }
        assertEquals(activity.getString(R.string.sms_compose_error_schedule_future), SmsScreens.snackbar(picker))
        // Cancel, then a tap on the switch turns scheduling off, so the send below is not
        // scheduled.
        picker.findViewById<View>(R.id.jalali_sheet_cancel)!!.performClick()
        activity.findViewById<View>(R.id.sms_compose_schedule_switch)!!.performClick()
        AppStart.settle()

        // The stand-in refuses a send the balance can't pay: its message shows and the screen stays.
        val balance = backend.account("demo").balance
        // The balance is saved, lowered to 10 so the backend refuses the send, and restored at the
        // end for the other test.
        backend.account("demo").balance = 10
        activity.findViewById<View>(R.id.sms_compose_send)!!.performClick()
        AppStart.settle()
        SmsScreens.dialogRoot()!!.findViewById<View>(R.id.sms_compose_send_sheet_confirm)!!.performClick()
        AppStart.waitFor { SmsScreens.snackbar(activity.window.decorView) != null }
        // The backend's own message is shown word for word.
        assertEquals("Insufficient balance.", SmsScreens.snackbar(activity.window.decorView))
        assertEquals("smsComposeFragment", SmsScreens.destination(activity))
        assertTrue(activity.findViewById<View>(R.id.sms_compose_send)!!.isEnabled)
        assertEquals(requests, backend.records("send_request").size)
        backend.account("demo").balance = balance
    }
}
