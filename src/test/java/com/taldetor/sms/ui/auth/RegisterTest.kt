/*
 * Drives the register form opened from the log-in screen: empty and malformed fields, the
 * person-type switch, the terms page, a full registration against a BackendStub, and the plan
 * list's retry after a failed load. Plans are picked from a bottom sheet that must list exactly
 * two. Position 0 shows as Free (Starter) and position 1 registers as Pro. Field messages come
 * from each TextInputLayout's error, which is null once a field passes.
 */
package com.taldetor.sms.ui.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.start.AppStart
import com.google.android.material.textfield.TextInputLayout
import com.taldetor.sms.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

/** The register screen, opened from the log-in screen. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    /**
     * Each test starts from a new launch and reaches the register screen through the log-in
     * screen's register link.
     */
    private fun openRegister(): Activity {
        val activity = AppStart.launch().get()
        activity.findViewById<View>(R.id.login_register)!!.performClick()
        AppStart.settle(2000)
        assertTrue(AppStart.describe(activity).contains("destination registerFragment"))
        return activity
    }

    private fun error(activity: Activity, layout: Int): String? =
        activity.findViewById<TextInputLayout>(layout)!!.error?.toString()

    private fun pickPlan(activity: Activity, position: Int) {
        activity.findViewById<View>(R.id.register_plan_input)!!.performClick()
        // The short settles let the sheet open, and close after the pick, before the next step.
        AppStart.settle(300)
        val sheet = ShadowDialog.getLatestDialog()!!
        val recycler = sheet.findViewById<RecyclerView>(R.id.plan_sheet_recycler)!!
        assertEquals(2, recycler.adapter!!.itemCount)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppStart.settle(300)
    }

    @Test
    fun eachFieldGivesItsMessageAndTheTermsOpenInTheWebView() {
        val activity = openRegister()
        // Submitting the untouched form marks every field at once, not just the first failing one.
        activity.findViewById<View>(R.id.register_submit)!!.performClick()
        AppStart.settle(300)
        assertEquals(activity.getString(R.string.auth_register_error_plan), error(activity, R.id.register_plan_layout))
        assertEquals(activity.getString(R.string.auth_error_empty_username), error(activity, R.id.register_username_layout))
        assertEquals(activity.getString(R.string.auth_register_error_first_name), error(activity, R.id.register_first_name_layout))
        assertEquals(activity.getString(R.string.auth_register_error_last_name), error(activity, R.id.register_last_name_layout))
        assertEquals(activity.getString(R.string.auth_register_error_national), error(activity, R.id.register_national_layout))
        assertEquals(activity.getString(R.string.auth_error_empty_mobile), error(activity, R.id.register_mobile_layout))

        pickPlan(activity, 0)
        // A five-digit national code and a mobile starting 08 are still refused, while picking a
        // plan clears the plan error.
        activity.findViewById<EditText>(R.id.register_national_input)!!.setText("12345")
        activity.findViewById<EditText>(R.id.register_mobile_input)!!.setText("08123456789")
        activity.findViewById<View>(R.id.register_submit)!!.performClick()
        AppStart.settle(300)
        assertNull(error(activity, R.id.register_plan_layout))
        assertEquals(activity.getString(R.string.auth_register_error_national), error(activity, R.id.register_national_layout))
        assertEquals(activity.getString(R.string.auth_register_error_mobile), error(activity, R.id.register_mobile_layout))

        // A legal person's fields are its representative's.
        activity.findViewById<View>(R.id.register_person_legal_tap)!!.performClick()
        AppStart.settle(300)
        assertEquals(activity.getString(R.string.auth_register_rep_national_hint),
            activity.findViewById<TextInputLayout>(R.id.register_national_layout)!!.hint.toString())
        activity.findViewById<View>(R.id.register_person_natural_tap)!!.performClick()
        AppStart.settle(300)
        assertEquals(activity.getString(R.string.auth_register_national_hint),
            activity.findViewById<TextInputLayout>(R.id.register_national_layout)!!.hint.toString())

        // The terms link stays inside the app. It navigates to the web view screen, which loads
        // the terms URL string.
        activity.findViewById<View>(R.id.register_terms_text)!!.performClick()
        AppStart.settle(500)
        assertTrue(AppStart.describe(activity).contains("destination appWebViewFragment"))
        assertEquals(activity.getString(R.string.external_url_terms_conditions),
            shadowOf(activity.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
    }

    @Test
    fun validFormRegistersAndHandsThePaymentUrlToTheBrowser() {
        val activity = openRegister()
        pickPlan(activity, 1)
        activity.findViewById<EditText>(R.id.register_username_input)!!.setText("demo")
        activity.findViewById<EditText>(R.id.register_first_name_input)!!.setText("Sara")
        activity.findViewById<EditText>(R.id.register_last_name_input)!!.setText("Karimi")
        activity.findViewById<EditText>(R.id.register_national_input)!!.setText("0012345678")
        // Spaces in the mobile are accepted and dropped: the account is stored with 09123456789.
        activity.findViewById<EditText>(R.id.register_mobile_input)!!.setText("0912 345 6789")
        activity.findViewById<View>(R.id.register_submit)!!.performClick()
        AppStart.settle(2000)
        // The stand-in refuses a username that is taken; its message shows and the form stays.
        assertEquals("The username has already been taken.", ShadowToast.getTextOfLatestToast())
        assertTrue(AppStart.describe(activity).contains("destination registerFragment"))

        // Only the username changes; the other fields keep their values from the refused attempt.
        activity.findViewById<EditText>(R.id.register_username_input)!!.setText("newshop")
        activity.findViewById<View>(R.id.register_submit)!!.performClick()
        AppStart.settle(2500)

        // The backend keeps the new account, so its stored fields can be compared with what was
        // typed.
        val account = backend.account("newshop")!!
        assertEquals("09123456789", account.mobile)
        assertEquals("Pro", account.planTitle)
        assertFalse("the gateway takes no payment", account.paid)
        // Robolectric records started activities instead of opening them. So the payment page
        // shows up as the next started intent, a view action on the backend's pay/ URL, while the
        // app itself moves on to home.
        val browser: Intent = shadowOf(activity).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!, browser.dataString!!.startsWith(backend.baseUrl() + "pay/"))
        assertTrue(AppStart.describe(activity).contains("destination homeFragment"))
    }

    @Test
    fun plansThatFailToLoadLoadOnRetry() {
        // The server is down when the screen opens, and up again for the retry.
        val down = BackendStub.start()
        // Starting and then stopping a backend leaves a port that refuses connections. The app is
        // pointed at it through taldetor.api.url, so the plan request fails.
        val port = java.net.URI(down.baseUrl()).port
        down.stop()
        System.setProperty("taldetor.api.url", down.baseUrl())
        try {
            val activity = openRegister()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.register_error)!!.visibility)
            // A new backend on that same port lets the retry reach a server without changing the
            // URL.
            val up = BackendStub.start(port)
            try {
                activity.findViewById<View>(R.id.register_retry)!!.performClick()
                AppStart.settle(2000)
                assertEquals(View.GONE, activity.findViewById<View>(R.id.register_error)!!.visibility)
                pickPlan(activity, 0)
                assertEquals("Free (Starter)", activity.findViewById<EditText>(R.id.register_plan_input)!!.text.toString())
            } finally {
                up.stop()
            }
        } finally {
            // This points the app back at the class's backend, which the other tests still use.
            System.setProperty("taldetor.api.url", backend.baseUrl())
        }
    }
}
