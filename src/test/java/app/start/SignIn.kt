package app.start

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.taldetor.sms.R

/** Signs in on the log-in screen the launched app shows (a seeded account of the stand-in); home follows. */
fun AppStart.signIn(activity: Activity, username: String = "demo", password: String = "demo1234") {
    activity.findViewById<EditText>(R.id.username_input)!!.setText(username)
    activity.findViewById<EditText>(R.id.password_input)!!.setText(password)
    activity.findViewById<View>(R.id.login_submit)!!.performClick()
    settle(3000)
}

/** Launches the app and signs in; home shows. */
fun AppStart.signedIn(): Activity = launch().get().also { signIn(it) }
