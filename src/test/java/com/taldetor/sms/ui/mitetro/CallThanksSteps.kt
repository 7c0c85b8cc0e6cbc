package com.taldetor.sms.ui.mitetro

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppStart
import com.taldetor.sms.R
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStub

/** The steps the call-thanks tests share: the way in from the app's start, clicks on views, the stand-in. */
object CallThanksSteps {
    const val KEY = "demo-api-key"

    /** MainActivity launched, signed in as the stand-in's demo user, on the home dashboard. */
    fun signIn(): ActivityController<out Activity> {
        val controller = AppStart.launch()
        val activity = controller.get()
        // An earlier test in this JVM may have left the login saved; home then shows at once.
        activity.findViewById<EditText>(R.id.username_input)?.let {
            it.setText("demo")
            activity.findViewById<EditText>(R.id.password_input)!!.setText("demo1234")
            activity.findViewById<View>(R.id.login_submit)!!.performClick()
            AppStart.settle(3000)
        }
        check(AppStart.describe(activity).contains("destination homeFragment")) { AppStart.describe(activity) }
        return controller
    }

    /** Scrolls the home list to its end and taps the tile with that title. */
    fun openTile(activity: Activity, title: String) {
        val list = activity.findViewById<RecyclerView>(R.id.home_recycler)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppStart.settle(300)
        clickText(activity.window.decorView, title)
        AppStart.settle(2000)
    }

    /**
     * Home tile, access key, permissions (granted in the system's answer), battery prompt and back:
     * the call-thanks settings screen.
     */
    fun openSettings(controller: ActivityController<out Activity>) {
        val activity = controller.get()
        openTile(activity, "Call thanks")
        activity.findViewById<EditText>(R.id.api_key_input)!!.setText(KEY)
        click(activity, R.id.token_submit, 3000)
        click(activity, R.id.call_thanks_permissions_grant, 300)
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        AppStart.settle(500)
        controller.pause().resume()
        AppStart.settle(3000)
    }

    fun click(activity: Activity, id: Int, settleMillis: Long = 1500) {
        activity.findViewById<View>(id)!!.performClick()
        AppStart.settle(settleMillis)
    }

    /** Taps the view showing that text, or the nearest clickable view holding it. */
    fun clickText(root: View, text: String, settleMillis: Long = 0) {
        var view = find(root, text) ?: throw AssertionError("no view shows \"$text\"")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        if (settleMillis > 0) AppStart.settle(settleMillis)
    }

    fun find(view: View, text: String): View? {
        if (view.isShown && view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The window of the dialog or bottom sheet shown last. */
    fun sheet(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id)!!.text.toString()

    /** One request to the stand-in as the demo user's access key. */
    fun api(backend: BackendStub, method: String, path: String, body: String?): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Api-Key", KEY)
        connection.setRequestProperty("Content-Type", "application/json")
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
    }

    /** A new pattern on the stand-in; its code. */
    fun createPattern(backend: BackendStub, text: String): String =
        Regex("\"code\":\"(\\w+)\"").find(api(backend, "POST", "ws/v1/patterns", "{\"text\":\"$text\"}"))!!.groupValues[1]

    /** The phone's call log as the monitor reads it: one newest call from that number. */
    fun callLog(number: String) {
        CallLogRows.number = number
        Robolectric.buildContentProvider(CallLogRows::class.java).create("call_log")
    }

    class CallLogRows : ContentProvider() {
        companion object { var number = "" }

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOfNulls<Any>(projection!!.size).also { it[0] = number }) }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
