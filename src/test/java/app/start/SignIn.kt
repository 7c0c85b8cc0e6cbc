/*
 * Extensions on AppStart that sign in through the login form and check that home is shown.
 * launchSignedIn launches the app, fills in the form, submits it, waits, then fails with the full
 * screen description if home isn't the current destination.
 */
package app.start

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.taldetor.sms.R
import org.robolectric.android.controller.ActivityController

/** Signs in on the log-in screen the launched app shows (a seeded account of the stand-in); home follows. */
fun AppStart.signIn(activity: Activity, username: String = "demo", password: String = "demo1234") {
    activity.findViewById<EditText>(R.id.username_input)!!.setText(username)
    activity.findViewById<EditText>(R.id.password_input)!!.setText(password)
    activity.findViewById<View>(R.id.login_submit)!!.performClick()
    // Three seconds leaves time for the login reply and the move to home before the caller looks.
    settle(3000)
}

/** Launches the app and signs in; home shows. */
fun AppStart.signedIn(): Activity = launchSignedIn().get()

/** The same, as the activity's controller (to pause and resume it). */
fun AppStart.launchSignedIn(): ActivityController<out Activity> = launch().also {
    val activity = it.get()
    signIn(activity)
    // The text matches describe's "destination <name>" form, so a renamed home destination makes
    // this fail. The message printed is the full screen.
    check(describe(activity).contains("destination homeFragment")) { describe(activity) }
}
