/*
 * Covers the call-thanks entry flow and its main settings screen in MainActivity against the
 * shared BackendStub. The first test goes from the home tile through the access key screen, which
 * checks input on the screen and then with the stub. It continues through the permission request
 * and the battery optimisation prompt to the settings, where the balance is shown. The second test
 * sets the SIM, line, duplicate policy, directions, phonebook and top-up, and checks that each
 * reaches the stored settings or the stub.
 */
package com.taldetor.sms.ui.mitetro

import android.widget.CompoundButton
import android.widget.EditText
import app.start.AppStart
import app.start.launchSignedIn
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import com.taldetor.sms.ui.PbApp.click
import com.taldetor.sms.ui.mitetro.CallThanksSteps.KEY
import com.taldetor.sms.ui.mitetro.CallThanksSteps.text
import kotlinx.coroutines.runBlocking
import mitetro.model.SimMode
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

/** Call thanks from the home tile: the access key, the permissions and the main settings. */
@RunWith(RobolectricTestRunner::class)
class CallThanksSettingsTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @Test
    fun accessKeyAndPermissionsLeadToTheSettings() {
        val controller = AppStart.launchSignedIn()
        val activity = controller.get()
        CallThanksSteps.openTile(activity, "Call thanks")
        assertTrue(AppStart.describe(activity).contains("destination miteTroTokenFragment"))

        // An empty key is refused on the screen; a key the stand-in does not know is refused by it.
        click(activity, R.id.token_submit, 1500)
        // Key errors on this screen are toasts, read with ShadowToast, not snackbars as on the
        // other call-thanks screens.
        assertEquals(activity.getString(R.string.auth_token_error_empty), ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.api_key_input)!!.setText("not-a-key")
        click(activity, R.id.token_submit, 3000)
        assertEquals(activity.getString(R.string.auth_token_error_invalid), ShadowToast.getTextOfLatestToast())
        assertTrue(AppStart.describe(activity).contains("destination miteTroTokenFragment"))

        // The help button opens the page that tells how to get a key.
        click(activity, R.id.get_access_key_nav, 1500)
        // The help page address is a string resource, and the started activity's data is compared
        // against it.
        assertEquals(activity.getString(R.string.external_url_access_key_help), shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<EditText>(R.id.api_key_input)!!.setText(KEY)
        click(activity, R.id.token_submit, 3000)
        assertTrue(AppStart.describe(activity).contains("destination miteTroPermissionsFragment"))

        // The system grants what the monitor asks for; the battery exemption prompt follows, and
        // coming back from it opens the settings with the balance read with the key.
        click(activity, R.id.call_thanks_permissions_grant, 300)
        val request = shadowOf(activity).lastRequestedPermission
        // containsAll lets the screen request more than these two phone permissions without
        // failing the test.
        assertTrue(request.requestedPermissions.toList().containsAll(listOf("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG")))
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // The activity is handed the result directly, with every entry 0, which is
        // PERMISSION_GRANTED, matching the grants made on the shadow just before.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        AppStart.settle(500)
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", shadowOf(activity).nextStartedActivity.action)
        // Pausing and resuming plays the return from the battery screen, after which the flow is
        // expected to move on to the settings.
        controller.pause().resume()
        AppStart.settle(3000)
        val screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("destination miteTroMainFragment"))
        // The balance is formatted with Persian digits, a Persian thousands separator and the
        // toman unit.
        assertEquals("Balance: ۵۰۰٬۰۰۰ تومان", text(activity, R.id.call_thanks_balance))

        // The settings' access key button changes the key: the stored one is shown, and saving returns.
        click(activity, R.id.call_thanks_access_token, 2000)
        assertEquals(activity.getString(R.string.auth_token_edit_title), text(activity, R.id.token_title))
        // The edit screen is prefilled with the saved key, so submitting it unchanged goes
        // straight back to the settings.
        assertEquals(KEY, text(activity, R.id.api_key_input))
        click(activity, R.id.token_submit, 3000)
        assertTrue(AppStart.describe(activity).contains("destination miteTroMainFragment"))
    }

    @Test
    fun mainSettingsAreKeptAndReachTheStandIn() {
        // The phonebook and the second SIM exist before launch, so the settings screen already has
        // both when it first opens.
        PbApp.phonebook(backend, "Callers")
        CallThanksSteps.twoSims()
        val controller = AppStart.launchSignedIn()
        val activity = controller.get()
        CallThanksSteps.openSettings(controller)

        // With two SIMs the SIM choice shows; the choice is kept in the settings.
        assertTrue(activity.findViewById<android.view.View>(R.id.call_thanks_sim_row)!!.isShown)
        click(activity, R.id.call_thanks_sim_2, 1500)
        assertTrue(activity.findViewById<android.view.View>(R.id.call_thanks_sim_2)!!.isSelected)
        // fetchSettings is a suspend call, so runBlocking reads the stored settings to show the
        // tap was saved and not only displayed.
        assertEquals(SimMode.SIM_2_ONLY, runBlocking { CallThanksSteps.settingsStore().fetchSettings() }.simMode)

        // The line comes from the stand-in's accessible lines; the first one is preselected.
        assertEquals("30004505000111", text(activity, R.id.call_thanks_line_text))
        click(activity, R.id.call_thanks_line_btn, 1500)
        // The sheet lists lines by Persian-digit labels, while the chosen line then reads in Latin
        // digits on the settings screen.
        click(PbApp.sheet(), "۹۸۲۱۰۰۰۱۲۳", 1500)
        assertEquals("9821000123", text(activity, R.id.call_thanks_line_text))

        click(activity, R.id.call_thanks_dup_policy, 1500)
        click(PbApp.sheet(), activity.getString(R.string.call_thanks_dup_never), 1500)
        assertEquals(activity.getString(R.string.call_thanks_dup_never), text(activity, R.id.call_thanks_dup_policy))

        // A direction without a pattern, or scheduled sending without a scheduled message, is not
        // turned on: the prompt to choose one shows instead.
        click(activity, R.id.call_thanks_sw_incoming, 1500)
        assertFalse(activity.findViewById<CompoundButton>(R.id.call_thanks_sw_incoming)!!.isChecked)
        // sheetText reads the latest bottom sheet, so each prompt is checked right after the tap
        // that raised it.
        assertEquals(activity.getString(R.string.call_thanks_pattern_missing_incoming), sheetText(R.id.call_thanks_pattern_prompt_desc))
        click(activity, R.id.call_thanks_timing_scheduled, 1500)
        assertEquals(activity.getString(R.string.call_thanks_pattern_missing_future), sheetText(R.id.call_thanks_pattern_prompt_desc))

        // Saving callers: the phonebook picker returns the chosen book.
        click(activity, R.id.call_thanks_sw_phonebook, 1500)
        assertTrue(AppStart.describe(activity).contains("destination phonebooksFragment"))
        // Pick on the phonebooks screen returns to the settings with the chosen book's title shown
        // and its switch on.
        click(activity.window.decorView, "Pick", 2000)
        assertEquals("Callers", text(activity, R.id.call_thanks_phonebook_title))
        assertTrue(activity.findViewById<CompoundButton>(R.id.call_thanks_sw_phonebook)!!.isChecked)

        // Top-up: an amount under 50,000 is dropped; a valid one opens the stand-in's payment page,
        // and the payment stays unpaid.
        pay(activity, "10000")
        // 10,000 is below the 50,000 minimum, so no payment record exists. The 100,000 below
        // creates exactly one, left unpaid.
        assertTrue(backend.records("payment").isEmpty())
        pay(activity, "100000")
        val payment = backend.records("payment").single()
        assertEquals(100000, payment.getInt("amount"))
        assertEquals("unpaid", payment.getString("status"))
        // The next started activity carries the payment's pay_url as its data.
        assertEquals(payment.getString("pay_url"), shadowOf(activity).nextStartedActivity.dataString)
    }

    /**
     * Fills in and submits the wallet sheet that the charge button opens; callers check the stub's
     * payment records afterwards.
     */
    private fun pay(activity: android.app.Activity, amount: String) {
        click(activity, R.id.call_thanks_charge, 1500)
        PbApp.sheet().findViewById<EditText>(R.id.wallet_amount_input)!!.setText(amount)
        PbApp.sheet().findViewById<android.view.View>(R.id.wallet_submit)!!.performClick()
        AppStart.settle(2000)
    }

    /**
     * Reads a TextView in the latest bottom sheet; the !! fails the test if that sheet has no view
     * with the id.
     */
    private fun sheetText(id: Int): String = PbApp.sheet().findViewById<android.widget.TextView>(id)!!.text.toString()
}
