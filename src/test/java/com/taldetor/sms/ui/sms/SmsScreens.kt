/*
 * Test helpers drive the app's SMS screens under Robolectric. Every tap and row click is followed
 * by AppStart.settle before the next check. Every lookup goes through findViewById, either on the
 * activity's window or on the latest showing dialog. Tests call signedIn first, then openTile,
 * then the View extensions on screen or sheet.
 */
package com.taldetor.sms.ui.sms

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.start.AppStart
import app.start.signedIn
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import org.robolectric.shadows.ShadowDialog

/** Drives the sending-SMS screens from the app's start: sign in, open a home tile, find and click views. */
object SmsScreens {
    /** MainActivity launched and signed in as the stand-in's demo user, on the home dashboard. */
    fun signedIn(): FragmentActivity = AppStart.signedIn() as FragmentActivity

    /** Clicks the home tile with that title, scrolling the dashboard to it. */
    fun openTile(activity: Activity, title: Int) {
        // Scrolls one position at a time, since only tiles that are laid out can be found in the
        // view tree. It fails if no tile carries that text.
        val recycler = activity.findViewById<RecyclerView>(R.id.home_recycler)!!
        val text = activity.getString(title)
        for (position in 0 until recycler.adapter!!.itemCount) {
            recycler.scrollToPosition(position)
            AppStart.settle(50)
            if (PbApp.find(recycler, text) != null) {
                PbApp.click(recycler, text, 2000)
                return
            }
        }
        error("no home tile $text")
    }

    /**
     * The resource entry name of the current navigation destination, for example homeFragment.
     */
    fun destination(activity: Activity): String =
        activity.resources.getResourceEntryName(PbApp.nav(activity).currentDestination!!.id)

    /** The text of the view [view] in each row of the list [list], in order. */
    fun column(activity: Activity, list: Int, view: Int): List<String> {
        val rows = activity.findViewById<ViewGroup>(list)!!
        // Only laid-out rows are children, so this covers the rows on screen, not every adapter
        // item.
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(view)!!.text.toString() }
    }

    /** The text of the latest Snackbar shown in that window, or null. */
    fun snackbar(root: View): String? {
        // Children are searched last to first, so the most recently added Snackbar text wins; the
        // result is null when there is none.
        if (root is ViewGroup) for (i in root.childCount - 1 downTo 0) snackbar(root.getChildAt(i))?.let { return it }
        return if (root.id == com.google.android.material.R.id.snackbar_text) (root as TextView).text.toString() else null
    }

    /** The window of the latest dialog or sheet, if one shows. */
    fun dialogRoot(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /** The screen's window and the open sheet's window. */
    val Activity.screen: View get() = window.decorView
    /**
     * Throws when no dialog is showing, so a step that expects a sheet fails at once.
     */
    val sheet: View get() = dialogRoot() ?: error("no sheet is open")

    /** Clicks the view with that id, then lets the app work. */
    fun View.tap(id: Int, millis: Long = 1500) {
        // The !! fails when no view with that id is in this window.
        findViewById<View>(id)!!.performClick()
        AppStart.settle(millis)
    }

    /** Types the text into the field with that id, the caret at its end. */
    fun View.type(id: Int, text: String) {
        val field = findViewById<EditText>(id)!!
        field.setText(text)
        // Putting the caret at the end matters because the compose name button inserts at the
        // caret.
        field.setSelection(text.length)
    }

    fun View.textOf(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    /** Clicks the list row at that position (a ListView item or a RecyclerView/LinearLayout child). */
    fun View.tapRow(id: Int, position: Int) {
        // ListView rows go through performItemClick with the adapter's item id. Other lists click
        // a child view, so position counts only laid-out children.
        when (val list = findViewById<View>(id)!!) {
            is android.widget.ListView -> list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
            else -> (list as ViewGroup).getChildAt(position).performClick()
        }
        AppStart.settle()
    }
}
