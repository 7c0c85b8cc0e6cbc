/*
 * Gives the screen tests helpers that find views by what they show, tap them, move the app's
 * clock, and write records straight to a BackendStub over HTTP. View lookups walk the tree depth
 * first and skip anything not shown. Matching compares text with format characters removed. Each
 * action ends by letting AppStart settle the app, so the test's next check sees the screen after
 * the action took effect.
 */
package com.taldetor.sms.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonComponent
import app.start.AppStart
import com.taldetor.sms.R
import com.taldetor.sms.TaldetorSmsApplication
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import model.Session
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStub

/**
 * For the tests that drive the app's screens (sign in with AppStart.signedIn): clicks on views by their
 * text, the open dialog or sheet, and records put on the stand-in through its API as another client
 * of the account would.
 */
object PbApp {
    /**
     * Signs out by clearing the saved session: the session store outlives a test in the test JVM,
     * and a later test expects a new user (call it in @After).
     */
    fun signOut() {
        val component = (RuntimeEnvironment.getApplication() as TaldetorSmsApplication).generatedComponent() as SingletonComponent
        runBlocking { (component.sessionProvider.get() as Session).refreshToken() }
    }

    /** The first shown text view that reads [text], scrolling a list down to it. */
    fun scrollTo(root: View, text: String): View {
        // This makes at most nine looks. After each miss the first shown RecyclerView is scrolled
        // 300 px and the app settles 100 ms, so about 2700 px of list go by before it gives up
        // with a dump of the shown texts.
        for (attempt in 0..8) {
            find(root, text)?.let { return it }
            (find(root) { it is RecyclerView })?.scrollBy(0, 300)
            AppStart.settle(100)
        }
        error("no view shows \"$text\"\n" + dump(root))
    }

    /** Clicks the first shown view (or its clickable parent) whose text is [text]. */
    fun click(root: View, text: String, settle: Long = 2000) {
        var view: View? = scrollTo(root, text)
        // The matched view is often a label inside a clickable row, so this climbs parents until
        // one takes clicks. Running out of parents is an error.
        while (view != null && !view.isClickable) view = view.parent as? View
        tap(view ?: error("\"$text\" is not clickable"))
        AppStart.settle(settle)
    }

    /** Taps [view] once it is enabled, as a user waits for a screen that is still busy. */
    private fun tap(view: View) {
        // The click is performed only after waitFor has seen the view enabled, so a tap on a
        // button disabled during a load is not lost.
        AppStart.waitFor { view.isEnabled }
        view.performClick()
    }

    /** Clicks [button] in the list row that shows [row]. */
    fun clickInRow(root: View, row: String, button: String, settle: Long = 2000) {
        var parent = scrollTo(root, row).parent as View
        // This climbs from the row's label until an ancestor also holds a text equal to the
        // button's. It then clicks inside that ancestor alone, so a same-named button in another
        // row is not taken.
        while (find(parent) { it is TextView && plain(it.text) == button } == null) parent = parent.parent as View
        click(parent, button, settle)
    }

    /** The text without the direction marks the app puts around mixed-direction text. */
    private fun plain(text: CharSequence) = text.filter { Character.getType(it) != Character.FORMAT.toInt() }.toString()

    /** What the screen shows (AppStart.describe) and the latest toast. */
    fun screen(activity: Activity): String =
        AppStart.describe(activity) + "toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

    fun click(activity: Activity, id: Int, settle: Long = 2000) {
        tap(activity.findViewById<View>(id)!!)
        AppStart.settle(settle)
    }

    /**
     * This replaces the field's text directly, with no key events.
     */
    fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id)!!.setText(text)

    fun find(view: View, test: (View) -> Boolean): View? {
        // isShown is false when the view or any ancestor is not visible, so hidden branches are
        // skipped whole. The first match in pre-order wins.
        if (!view.isShown) return null
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The first shown text view under [root] that reads [text], or null. */
    fun find(root: View, text: String): View? = find(root) { it is TextView && plain(it.text) == text }

    /** Lets the app's clock run on by [millis] (debounces, delays), then settles. */
    fun later(millis: Long) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
        AppStart.settle()
    }

    /** Pulls [layout] down as a user does to refresh. */
    fun pullToRefresh(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        // SwipeRefreshLayout calls its listener for a user's drag but not for setRefreshing. So
        // the private listener field is read by reflection and called directly once the spinner
        // shows.
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        layout.isRefreshing = true
        (listener.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppStart.settle()
    }

    /** The shown texts under [root], one a line. */
    fun dump(root: View): String {
        val out = StringBuilder()
        fun walk(view: View) {
            if (!view.isShown) return
            // Texts are written as they are, direction marks included, unlike the matching done by
            // find.
            if (view is TextView && view.text.isNotEmpty()) out.append(view.text).append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out.toString()
    }

    /** The latest dialog or bottom sheet's window. */
    fun sheet(): View = ShadowDialog.getLatestDialog().window!!.decorView

    fun nav(activity: Activity): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Sends [body] to the stand-in as the demo account and returns the reply's data. */
    fun api(backend: BackendStub, method: String, path: String, body: String): JSONObject {
        // An error status makes reading inputStream throw, so a refused request fails the calling
        // test. Callers pick their fields out of the reply's data object.
        val connection = URL(backend.baseUrl() + "ws/v1/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        connection.setRequestProperty("Api-Key", "demo-api-key")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(connection.inputStream.use { it.readBytes().decodeToString() })
    }

    /** A ticket opened on the stand-in (a multipart form, as the app sends it); its id. */
    fun ticket(backend: BackendStub, subject: String): Long {
        val boundary = "pb-boundary"
        val connection = URL(backend.baseUrl() + "ws/v1/ticket").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Api-Key", "demo-api-key")
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        val fields = listOf("title" to subject, "question" to "About $subject", "importance" to "less_important", "support_department_id" to "1")
        // Each field becomes one part: the boundary line, a Content-Disposition header naming the
        // field, a blank line and the value. For example --pb-boundary, then name="title", then
        // the subject. The closing boundary with two trailing dashes is added when the body is
        // written.
        val body = fields.joinToString("") { "--$boundary\r\nContent-Disposition: form-data; name=\"${it.first}\"\r\n\r\n${it.second}\r\n" }
        connection.outputStream.use { it.write("$body--$boundary--\r\n".toByteArray()) }
        return JSONObject(connection.inputStream.use { it.readBytes().decodeToString() }).getJSONObject("data").getLong("id")
    }

    /** A send of [text] to [mobiles] on the stand-in's shared line; its id. */
    fun send(backend: BackendStub, text: String, vararg mobiles: String): Long {
        // Each mobile is quoted and joined with commas, so 0912 and 0913 become "0912","0913" in
        // the recipients array. Text and mobiles go into the JSON unescaped.
        val to = mobiles.joinToString(",") { "\"$it\"" }
        return api(backend, "POST", "sms/simple", """{"recipients":[$to],"text":"$text","line_number":"30004505000111"}""")
            .getJSONObject("data").getLong("id")
    }

    /** A phonebook with these mobiles, made on the stand-in; its id. */
    fun phonebook(backend: BackendStub, title: String, vararg mobiles: String): Long {
        // The phone_book reply's data is the new id itself. Each mobile is then added under the
        // name N plus the mobile, as N0912 for 0912.
        val id = api(backend, "POST", "phone_book", """{"title":"$title"}""").getLong("data")
        for (mobile in mobiles) api(backend, "POST", "phone_book_data", """{"phone_book_id":$id,"mobile":"$mobile","name":"N$mobile"}""")
        return id
    }
}
