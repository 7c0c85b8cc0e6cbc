/*
 * Signs in through the log-in screen against a BackendStub started once for the class, checking
 * each validation message and the two-factor flow up to home. The two-factor test reads the code
 * the backend last issued. It can then send a wrong code of the right length, and the right one
 * after it.
 */
package com.taldetor.sms.ui.auth

import android.view.View
import android.widget.EditText
import app.start.AppStart
import app.start.signIn
import com.taldetor.sms.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

/** The log-in screen and the two-factor screen, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @Test
    fun emptyFieldsAndWrongPasswordEachGiveTheirMessage() {
        val activity = AppStart.launch().get()
        // A username made only of spaces is reported as empty.
        AppStart.signIn(activity, "  ", "demo1234")
        assertEquals(activity.getString(R.string.auth_error_empty_username), ShadowToast.getTextOfLatestToast())
        AppStart.signIn(activity, "demo", "")
        assertEquals(activity.getString(R.string.auth_error_empty_password), ShadowToast.getTextOfLatestToast())
        AppStart.signIn(activity, "demo", "wrong")
        // Each attempt replaces the toast, so every check reads the message of the attempt just
        // before it, and the screen stays on log-in throughout.
        assertEquals(activity.getString(R.string.auth_error_invalid_credentials), ShadowToast.getTextOfLatestToast())
        assertTrue(AppStart.describe(activity).contains("destination loginFragment"))
    }

    @Test
    fun twoFactorAccountChecksTheCodeSwitchesChannelAndGoesHome() {
        val activity = AppStart.launch().get()
        AppStart.signIn(activity, "demo2fa", "demo1234")
        assertTrue(AppStart.describe(activity).contains("destination twoFactorFragment"))
        val code = activity.findViewById<EditText>(R.id.code_input)!!
        // Three digits are refused with the length message.
        code.setText("123")
        activity.findViewById<View>(R.id.verify_submit)!!.performClick()
        AppStart.settle()
        assertEquals(activity.getString(R.string.auth_error_otp_length), ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.login_with_google_authenticator)!!.performClick()
        // Switching channel posts the login again, and the recorded body of that request carries
        // "ga".
        AppStart.settle(2000)
        assertTrue(backend.lastBody("ws/v1/auth/login"), backend.lastBody("ws/v1/auth/login").contains("\"ga\""))
        // A code of the right length that the stand-in refuses: its message shows and the screen stays.
        code.setText(if (backend.lastTwoFactorCode() == "000000") "111111" else "000000")
        // The code just typed is whichever of 000000 and 111111 differs from the issued code, so
        // it is wrong but six digits long.
        activity.findViewById<View>(R.id.verify_submit)!!.performClick()
        AppStart.settle(2000)
        assertEquals("The verification code is incorrect.", ShadowToast.getTextOfLatestToast())
        assertTrue(AppStart.describe(activity).contains("destination twoFactorFragment"))
        code.setText(backend.lastTwoFactorCode())
        activity.findViewById<View>(R.id.verify_submit)!!.performClick()
        AppStart.settle(3000)
        assertTrue(AppStart.describe(activity).contains("destination homeFragment"))
    }
}
