/*
 * Helpers for the LBS tests sign in, reach a screen from a home tile, and read visible text or
 * wait for it. Screens are waited for through AppStart.waitFor on a condition, not with a fixed
 * pause.
 */
package com.taldetor.sms.ui.sms.lbs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppStart
import app.start.AppStart.waitFor
import app.start.signedIn
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import org.junit.Assert.assertTrue

/** Steps the LBS and customer-club tests share: sign in, open a home tile, wait, read what shows. */
object AppSteps {
    /** MainActivity launched, signed in as demo on the log-in screen, on the home dashboard. */
    fun signIn(): Activity = AppStart.signedIn().also { a -> waitFor { a.findViewById<View>(R.id.home_recycler) != null } }

    /** Taps the home tile with that title (the card's content description), then waits for the screen. */
    fun openTile(activity: Activity, title: String, screenView: Int) {
        val tiles = activity.findViewById<RecyclerView>(R.id.home_recycler)!!
        var tile: View? = null
        for (position in 0 until tiles.adapter!!.itemCount) {
            tiles.scrollToPosition(position)
            AppStart.settle(50)
            // Tiles are matched by content description rather than text, after each is scrolled
            // into view. tile!! fails if nothing matched.
            tile = PbApp.find(tiles) { it.contentDescription?.toString() == title }
            if (tile != null) break
        }
        tile!!.performClick()
        waitFor { activity.findViewById<View>(screenView)?.isShown == true }
    }

    /** The visible texts under the view, in order. */
    fun texts(view: View): List<String> {
        // A hidden view gives nothing, and neither does its subtree. Empty texts are skipped, and
        // a view's own text comes before its children's.
        if (!view.isShown) return emptyList()
        val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        return listOfNotNull(own) + children
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id)!!.text.toString()

    /** Waits until the window shows that text (a message bar, a row), and fails if it never does. */
    fun expectText(root: View, expected: String) {
        // The assertion repeats the check after waitFor, and on failure it lists the texts that
        // were shown.
        waitFor { texts(root).contains(expected) }
        assertTrue("\"$expected\" not in ${texts(root)}", texts(root).contains(expected))
    }

}
