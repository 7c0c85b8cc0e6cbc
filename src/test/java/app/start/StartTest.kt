/*
 * Starts the app against a BackendStub shared by the whole class and drives it from launch. The
 * first test signs in, relaunches to find the saved session and presses back twice. The second
 * raises the served version to bring up the update sheet. The backend outlives each test, so any
 * field a test changes on it is put back in a finally block before the next test reads it.
 */
package app.start

import android.os.Looper
import android.view.View
import java.time.Duration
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

/**
 * The app's start: the session gate sends a new user to log in and a signed-in user home, back
 * pressed twice on home leaves the app, and the version check reads the version file.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @Test
    fun newUserLogsInThenStartsAtHomeAndBackTwiceExits() {
        val activity = AppStart.launch().get()
        assertTrue(AppStart.describe(activity).contains("destination loginFragment"))
        assertNull("the served version is the installed one: no update sheet", ShadowDialog.getLatestDialog())
        AppStart.signIn(activity)
        val screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("destination homeFragment"))
        assertTrue(screen, screen.contains("Hello, Demo User"))
        // The describe text quotes the balance view's content, here the demo account's 500000 with
        // no grouping.
        assertTrue(screen, screen.contains("#balance_amount \"500000\""))

        // The next start finds the session: the gate goes straight home.
        val again = AppStart.launch().get()
        assertTrue(AppStart.describe(again).contains("destination homeFragment"))
        // The device has been up a while (Robolectric's clock starts near zero).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        @Suppress("DEPRECATION") again.onBackPressed()
        // The first press only warns with a toast and leaves the activity running. The second
        // press comes with no clock advance after the first, and it finishes the activity.
        assertEquals(again.getString(R.string.exit_press_back_again), ShadowToast.getTextOfLatestToast())
        assertFalse(again.isFinishing)
        @Suppress("DEPRECATION") again.onBackPressed()
        assertTrue(again.isFinishing)
    }

    @Test
    fun newerServedVersionAsksForTheUpdateAndTheStoreButtonSaysNoStoreApp() {
        backend.latestVersion = "2.0.0"
        try {
            val activity = AppStart.launch().get()
            // Starting an app that is not installed fails, as on a device.
            shadowOf(activity.application).checkActivities(true)
            val sheet = ShadowDialog.getLatestDialog()!!
            assertTrue(sheet.isShowing)
            sheet.findViewById<View>(R.id.force_update_store)!!.performClick()
            assertEquals(activity.getString(R.string.force_update_bazaar_not_installed), ShadowToast.getTextOfLatestToast())
        } finally {
            // This puts the shared backend back on the installed version, so the other test of
            // this class again sees no update sheet.
            backend.latestVersion = "1.0.0"
        }
    }
}
