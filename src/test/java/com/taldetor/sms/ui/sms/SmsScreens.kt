package com.taldetor.sms.ui.sms

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.start.AppStart
import app.start.signIn
import com.taldetor.sms.R
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Drives the sending-SMS screens from the app's start: sign in, open a home tile, find and click views. */
object SmsScreens {
    /** MainActivity launched and signed in as the stand-in's demo user, on the home dashboard. */
    fun signedIn(): FragmentActivity {
        val activity = AppStart.launch().get() as FragmentActivity
        // An earlier test of the class may have left the login saved; home then shows at once.
        if (activity.findViewById<View>(R.id.username_input) != null) AppStart.signIn(activity)
        check(destination(activity) == "homeFragment") { AppStart.describe(activity) }
        return activity
    }

    /** Clicks the home tile with that title, scrolling the dashboard to it. */
    fun openTile(activity: Activity, title: Int) {
        val recycler = activity.findViewById<RecyclerView>(R.id.home_recycler)!!
        val text = activity.getString(title)
        for (position in 0 until recycler.adapter!!.itemCount) {
            recycler.scrollToPosition(position)
            AppStart.settle(50)
            val tile = withText(recycler, text)
            if (tile != null) {
                clickable(tile).performClick()
                AppStart.settle(2000)
                return
            }
        }
        error("no home tile $text")
    }

    fun destination(activity: FragmentActivity): String {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return activity.resources.getResourceEntryName(host.navController.currentDestination!!.id)
    }

    /** The shown view under root whose text is that text, or null. */
    fun withText(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun clickable(view: View): View {
        var v: View = view
        while (!v.isClickable && v.parent is View) v = v.parent as View
        return v
    }

    /** Lets the main looper's clock run past a debounce (the compose cost waits 600 ms), then settles. */
    fun pass(millis: Long = 700) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        AppStart.settle()
    }

    /** The text of the latest Snackbar shown in that window, or null. */
    fun snackbar(root: View): String? {
        if (root is ViewGroup) for (i in root.childCount - 1 downTo 0) snackbar(root.getChildAt(i))?.let { return it }
        return if (root.id == com.google.android.material.R.id.snackbar_text) (root as TextView).text.toString() else null
    }

    /** The window of the latest dialog or sheet, if one shows. */
    fun dialogRoot(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /** The screen's window and the open sheet's window. */
    val Activity.screen: View get() = window.decorView
    val sheet: View get() = dialogRoot() ?: error("no sheet is open")

    /** Clicks the view with that id, then lets the app work. */
    fun View.tap(id: Int, millis: Long = 1500) {
        findViewById<View>(id)!!.performClick()
        AppStart.settle(millis)
    }

    /** Types the text into the field with that id, the caret at its end. */
    fun View.type(id: Int, text: String) {
        val field = findViewById<EditText>(id)!!
        field.setText(text)
        field.setSelection(text.length)
    }

    fun View.textOf(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    /** Clicks the list row at that position (a ListView item or a RecyclerView/LinearLayout child). */
    fun View.tapRow(id: Int, position: Int) {
        when (val list = findViewById<View>(id)!!) {
            is android.widget.ListView -> list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
            else -> (list as ViewGroup).getChildAt(position).performClick()
        }
        AppStart.settle()
    }
}
