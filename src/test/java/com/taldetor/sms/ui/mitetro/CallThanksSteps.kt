/*
 * Shared steps for the call-thanks tests under Robolectric. They drive the real UI from the home
 * list to the settings screen, write settings straight into the app's store, read its send log,
 * and play calls on one or two SIM lines. A played call first publishes a one-row call log through
 * CallLogRows, whose number lives in a companion field. It then feeds the call states to the
 * shadow TelephonyManager and lets the app settle, so the log row is already there when the states
 * arrive.
 */
package com.taldetor.sms.ui.mitetro

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppStart
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import com.taldetor.sms.ui.PbApp.click
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import app.di.SingletonComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import mitetro.model.DuplicatePolicy
import mitetro.model.MiteTroSendLogEntry
import mitetro.model.MiteTroSettings
import mitetro.model.MiteTroSource
import mitetro.model.SchedulingMode
import mitetro.model.SimMode
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import stubs.BackendStub

/** The steps the call-thanks tests share: the way in from the app's start, clicks on views, the stand-in. */
object CallThanksSteps {
    /**
     * The key typed on the access-key screen and placed first in every incomingSettings value, so
     * both paths carry the same key.
     */
    const val KEY = "demo-api-key"

    /** Scrolls the home list to its end and taps the tile with that title. */
    fun openTile(activity: Activity, title: String) {
        val list = activity.findViewById<RecyclerView>(R.id.home_recycler)!!
        // A RecyclerView binds only the items near what is shown, so the list is scrolled to its
        // last tile first; the settle lets layout run before the click searches for the title.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppStart.settle(300)
        click(activity.window.decorView, title, 2000)
    }

    /**
     * Home tile, access key, permissions (granted in the system's answer, unless granted before),
     * battery prompt and back: the call-thanks settings screen.
     */
    fun openSettings(controller: ActivityController<out Activity>) {
        val activity = controller.get()
        openTile(activity, "Call thanks")
        activity.findViewById<EditText>(R.id.api_key_input)!!.setText(KEY)
        click(activity, R.id.token_submit, 3000)
        // An enabled grant button means the permissions are still missing; otherwise only the
        // battery prompt is left to tap.
        if (activity.findViewById<View>(R.id.call_thanks_permissions_grant)!!.isEnabled) {
            click(activity, R.id.call_thanks_permissions_grant, 300)
            val request = shadowOf(activity).lastRequestedPermission
            // Robolectric shows no permission dialog, so the shadow grants the permissions and the
            // result is then delivered by hand. The zero-filled IntArray is PERMISSION_GRANTED for
            // every entry.
            shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        } else {
            click(activity, R.id.call_thanks_permissions_battery, 300)
        }
        AppStart.settle(500)
        // Pausing and resuming runs the activity's onPause and onResume as a return from another
        // screen would; the long settle after it gives the app time to finish showing the settings
        // screen.
        controller.pause().resume()
        AppStart.settle(3000)
    }

    /**
     * Reads a TextView's current text as a String; the !! makes a missing id fail the test at
     * once.
     */
    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id)!!.text.toString()

    /** A new pattern on the stand-in; its code. */
    fun createPattern(backend: BackendStub, text: String): String =
        PbApp.api(backend, "POST", "patterns", "{\"text\":\"$text\"}").getJSONObject("data").getString("code")

    /** The phone's call log as the monitor reads it: one newest call from that number. */
    fun callLog(number: String) {
        CallLogRows.number = number
        // Each call creates the provider again under the call_log authority. The row it serves
        // comes from the companion field set just above, so only the last number set is ever
        // returned.
        Robolectric.buildContentProvider(CallLogRows::class.java).create("call_log")
    }

    /** The permissions the monitor needs, as the permissions screen would have them granted. */
    fun grantMonitorPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*MiteTroPermissionsFragment.requiredPermissions())

    /** The app's call-thanks settings store (the singleton component's provider 0). */
    fun settingsStore(): MiteTroSource =
        ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as SingletonComponent).provider0.get() as MiteTroSource

    /** Settings with a key, a line and a pattern for incoming calls; sent once per number; callers saved to the phonebook if one is given. */
    fun incomingSettings(
        pattern: String,
        future: String = "",
        mode: SchedulingMode = SchedulingMode.INSTANT_ONLY,
        delayDays: Int = 1,
        sim: SimMode = SimMode.ALL,
        phonebook: Long = 0L,
    ) = MiteTroSettings(
        KEY, "9821000123", true, true, false, false, pattern, "", "", emptyMap(), emptyMap(), emptyMap(),
        mode, future, emptyMap(), delayDays, true, DuplicatePolicy.FOREVER, sim, phonebook > 0, phonebook, "",
    )

    /**
     * updateSettings gets a transform; returning the given value ignores the old one and replaces
     * it whole, and runBlocking waits for the store to finish.
     */
    fun saveSettings(settings: MiteTroSettings) = runBlocking { settingsStore().updateSettings { settings } }

    /** The send log, newest first. */
    fun sendLog(): List<MiteTroSendLogEntry> = runBlocking { settingsStore().fetchItemsRange(0L, Long.MAX_VALUE, 50) }

    /** A call as the phone reports it: the states in order, the number in the call log. */
    fun call(number: String, vararg states: Int) = call(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)!!, number, *states)

    /** The same on one SIM's line. */
    fun call(line: TelephonyManager, number: String, vararg states: Int) {
        // The log row is in place before the first state change, so a reaction to any state can
        // already read the number.
        callLog(number)
        val phone = shadowOf(line)
        // States apply in the order given, each with the number, e.g. CALL_STATE_RINGING then
        // CALL_STATE_IDLE, or RINGING, OFFHOOK and IDLE.
        for (state in states) phone.setCallState(state, number)
        // One long settle after all states lets the work they start finish before the test reads
        // the send log.
        AppStart.settle(3000)
    }

    /** Two SIMs in the phone (subscriptions 1 and 2 in slots 0 and 1), each with its own line manager. */
    fun twoSims(): List<TelephonyManager> {
        val app = RuntimeEnvironment.getApplication()
        // Subscription ids 1 and 2 in slots 0 and 1 are the keys the per-subscription managers
        // below are registered under.
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo(),
        )
        // Each id gets a fresh TelephonyManager, registered on the default manager's shadow so
        // createForSubscriptionId(id) returns it. Index 0 of the result is subscription 1's line
        // and index 1 is subscription 2's.
        return listOf(1, 2).map { id ->
            Shadow.newInstanceOf(TelephonyManager::class.java).also {
                shadowOf(app.getSystemService(TelephonyManager::class.java)).setTelephonyManagerForSubscriptionId(id, it)
            }
        }
    }

    /**
     * A read-only provider serving one call-log row: whatever columns are asked for, the first
     * holds the number and the rest are null.
     */
    class CallLogRows : ContentProvider() {
        /**
         * Shared by every instance, so each query returns the value callLog set last; it starts
         * empty.
         */
        companion object { var number = "" }

        override fun onCreate() = true

        /**
         * The projection must not be null here. With columns (number, date, type) the row is
         * (number, null, null). Selection, arguments and sort are ignored, so every query gets
         * this single row.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOfNulls<Any>(projection!!.size).also { it[0] = number }) }

        /**
         * Type lookups and writes do nothing and report no rows changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
