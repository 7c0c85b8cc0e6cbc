/*
 * Drives the inbox end to end under Robolectric. It signs in, opens the Inbox tile and checks the
 * listed message texts and numbers. It then taps Reply on one row and reads the arguments of the
 * compose destination. One BackendStub serves the whole class, and each test signs out afterwards
 * so the next starts without a session.
 */
package com.taldetor.sms.ui.inbox

import app.start.AppStart
import app.start.signedIn
import com.taldetor.sms.ui.PbApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.BackendStub

/** The inbox from the home tile: the messages the stand-in received for the account, and a reply to one. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @After fun signOut() = PbApp.signOut()

    @Test
    fun readsTheMessagesAndRepliesToASender() {
        val activity = AppStart.signedIn()
        PbApp.click(activity.window.decorView, "Inbox")
        val screen = AppStart.describe(activity)
        // The sender and recipient numbers are matched as the screen renders them, in Persian
        // digits. The reply's recipients argument below is checked in Latin digits, so the two
        // forms must not be mixed up when changing these strings.
        for (shown in listOf("Please call me back", "From: ۰۹۳۵۱۲۳۴۵۶۷", "To: ۳۰۰۰۴۵۰۵۰۰۰۱۱۱", "Thanks!")) {
            assertTrue(screen, screen.contains(shown))
        }
        PbApp.clickInRow(activity.window.decorView, "Please call me back", "Reply")
        assertTrue(AppStart.describe(activity).contains("destination smsComposeFragment"))
        // The chosen sender reaches the compose screen as the string-array argument recipients of
        // the current back stack entry. Each !! fails the test if the entry, its arguments or the
        // array is missing.
        val recipients = PbApp.nav(activity).currentBackStackEntry!!.arguments!!.getStringArray("recipients")!!
        assertEquals(listOf("09351234567"), recipients.toList())
    }
}
