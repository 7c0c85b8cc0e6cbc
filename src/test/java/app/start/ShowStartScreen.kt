/*
 * Runs the app's start once, for a person to look at, rather than as a check. It starts the
 * backend, launches the app, and prints the screen description and a picture. With the start.login
 * property it also types the credentials, submits, waits and prints the next screen. The backend
 * is stopped in finally on every path, including the early return.
 */
package app.start

import android.widget.EditText
import com.taldetor.sms.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command, not a test (its name is outside surefire's test patterns, so only
 * `mvn -B test -Dtest=ShowStartScreen [-Dstart.login=demo:demo1234]` runs it).
 * It starts the backend stand-in, points the app at it, launches the manifest's launcher activity
 * under Robolectric, prints what the screen shows and writes target/start-screen.png; with
 * start.login it signs in on the login screen and prints the screen that follows as well.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class ShowStartScreen {
    @Test
    fun show() {
        // Started before launch, so the app's first request already goes to it.
        val backend = AppStart.startBackend()
        try {
            println("backend stand-in: " + backend.baseUrl())
            val activity = AppStart.launch().get()
            println(AppStart.describe(activity))
            // A failed picture doesn't end the run; the text description above has already been
            // printed.
            try {
                AppStart.writePng(activity, File("target/start-screen.png"))
                println("picture: target/start-screen.png")
            } catch (e: Throwable) {
                println("no picture: native graphics failed here ($e)")
            }
            // With no property the run ends here; finally still stops the backend.
            val login = System.getProperty("start.login") ?: return
            // Split at the first colon: "demo:demo1234" gives "demo" and "demo1234". Without a
            // colon, both fields get the whole value.
            activity.findViewById<EditText>(R.id.username_input)!!.setText(login.substringBefore(':'))
            activity.findViewById<EditText>(R.id.password_input)!!.setText(login.substringAfter(':'))
            activity.findViewById<android.view.View>(R.id.login_submit)!!.performClick()
            // Three seconds, longer than the default settle, leaves time for the login request and
            // the navigation after it.
            AppStart.settle(3000)
            println(AppStart.describe(activity))
        } finally {
            backend.stop()
        }
    }
}
