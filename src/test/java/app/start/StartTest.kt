package app.start

import android.view.View
import android.widget.EditText
import com.taldetor.sms.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.BackendStub

/** The app's start: MainActivity sends a new user to log in, and signing in there shows the home dashboard. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @Test
    fun newUserLogsInAndSeesTheDashboard() {
        val activity = AppStart.launch().get()
        assertTrue(AppStart.describe(activity).contains("destination loginFragment"))
        activity.findViewById<EditText>(R.id.username_input)!!.setText("demo")
        activity.findViewById<EditText>(R.id.password_input)!!.setText("demo1234")
        activity.findViewById<View>(R.id.login_submit)!!.performClick()
        AppStart.settle(3000)
        val screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("destination homeFragment"))
        assertTrue(screen, screen.contains("Hello, Demo User"))
        assertTrue(screen, screen.contains("#balance_amount \"500000\""))
    }
}
