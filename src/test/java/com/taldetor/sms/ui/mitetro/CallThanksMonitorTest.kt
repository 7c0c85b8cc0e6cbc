/*
 * Exercises the post-call thank-you under Robolectric against one backend stub, which is started
 * before the first test and stopped after the last. Each test signs in, creates patterns and
 * settings through CallThanksSteps, and creates MiteTroMonitorService. It then feeds phone-state
 * sequences through call() and checks the bodies and records the backend holds and the entries
 * sendLog() returns. Other tests reach the coordinator's lock map by reflection, send boot and
 * alarm broadcasts, or click through the send-log screens of the signed-in activity. The backend
 * keeps its records across tests, so some checks filter by number prefix or read only the last
 * body.
 */
package com.taldetor.sms.ui.mitetro

import android.content.Intent
import android.telephony.TelephonyManager.CALL_STATE_IDLE
import android.telephony.TelephonyManager.CALL_STATE_OFFHOOK
import android.telephony.TelephonyManager.CALL_STATE_RINGING
import app.start.AppStart
import app.start.launchSignedIn
import app.di.SingletonComponent
import app.mitetro.MiteTroCoordinator
import app.phone.StreamCopier
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import com.taldetor.sms.ui.PbApp.click
import com.taldetor.sms.ui.sms.SmsScreens
import com.taldetor.sms.ui.mitetro.CallThanksSteps.call
import com.taldetor.sms.ui.mitetro.CallThanksSteps.sendLog
import com.taldetor.sms.ui.mitetro.CallThanksSteps.text
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import mitetro.model.CallDirection
import mitetro.model.SchedulingMode
import mitetro.model.SimMode
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub

/**
 * The thank-you SMS after a call: the monitor service as Android starts it, the boot receiver and
 * the alarm; and the send log it writes, from MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class CallThanksMonitorTest {
    companion object {
        /**
         * Shared by every test; lateinit because start() sets it before the first test runs.
         */
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @Test
    fun anEndedCallGetsItsThankYouAsTheSettingsSay() {
        // The thank-you goes out on the app's session (sendPattern carries no call-thanks key).
        AppStart.launchSignedIn()
        // Without the phone permissions the monitor stops at once.
        val refused = Robolectric.buildService(MiteTroMonitorService::class.java).create().get()
        // This service is created before grantMonitorPermissions, so its self-stop can only come
        // from the missing permissions.
        assertTrue(shadowOf(refused).isStoppedBySelf)

        val pattern = CallThanksSteps.createPattern(backend, "Thanks for calling")
        // The returned id is compared as a Long with the contact's phone_book_id further down.
        val book = PbApp.phonebook(backend, "Callers")
        CallThanksSteps.grantMonitorPermissions()
        CallThanksSteps.saveSettings(CallThanksSteps.incomingSettings(pattern, phonebook = book))
        val controller = Robolectric.buildService(MiteTroMonitorService::class.java).create()
        val service = controller.get()
        // Settling lets the service's start-up work finish before the checks that it stayed alive
        // and posted a foreground notification.
        AppStart.settle(500)
        assertFalse(shadowOf(service).isStoppedBySelf)
        assertNotNull(shadowOf(service).lastForegroundNotification)

        // An answered call: the thank-you goes out at once on the chosen line and is logged.
        call("09121234567", CALL_STATE_RINGING, CALL_STATE_OFFHOOK, CALL_STATE_IDLE)
        // lastBody reads the newest request to the pattern endpoint, so it belongs to the call
        // that just ended.
        val sent = JSONObject(backend.lastBody("ws/v1/sms/pattern"))
        assertEquals(pattern, sent.getString("code"))
        assertEquals("09121234567", sent.getString("recipient"))
        assertEquals("9821000123", sent.getString("line_number"))
        // single() also fails if more or fewer than one entry was logged so far.
        val logged = sendLog().single()
        assertTrue(logged.success)
        assertEquals(CallDirection.INCOMING, logged.direction)
        // The caller is saved to the chosen phonebook.
        val contact = backend.records("contact").single()
        assertEquals(book, contact.getLong("phone_book_id"))
        assertEquals("09121234567", contact.getString("mobile"))

        // Once per number: the same caller gets nothing more; missed and outgoing calls are off.
        call("09121234567", CALL_STATE_RINGING, CALL_STATE_OFFHOOK, CALL_STATE_IDLE)
        // Ringing then idle is a call that was never answered, and off-hook then idle is an
        // outgoing call; neither adds an entry.
        call("09351112233", CALL_STATE_RINGING, CALL_STATE_IDLE)
        call("09351112244", CALL_STATE_OFFHOOK, CALL_STATE_IDLE)
        assertEquals(1, sendLog().size)
        // The backend's send items outlive each test, so only destinations with these two prefixes
        // are kept; the answered number must appear exactly once.
        assertEquals(listOf("09121234567"), backend.records("send_item").map { it.getString("destination") }.filter { it.startsWith("0912123") || it.startsWith("0935111") })

        // Scheduled only: the follow-up is handed to the stand-in for two days later.
        CallThanksSteps.saveSettings(CallThanksSteps.incomingSettings(pattern, pattern, SchedulingMode.SCHEDULED_ONLY, 2))
        // Taken before the call, so the scheduled time minus this value cannot be less than the
        // delay.
        val before = System.currentTimeMillis()
        call("09123334455", CALL_STATE_RINGING, CALL_STATE_OFFHOOK, CALL_STATE_IDLE)
        // first() relies on the log listing the newest entry first.
        val later = sendLog().first()
        assertEquals("09123334455", later.phone)
        assertFalse(later.instant)
        // Two days are 172,800,000 ms, so the schedule must fall between 172,800,000 and
        // 172,859,999 ms after before, which leaves one minute for handling the call.
        assertTrue(later.scheduleAtMillis!! - before in 2 * 86_400_000L until 2 * 86_400_000L + 60_000L)
        // The last pattern body is the failure message; the newest send_request must carry a
        // schedule field.
        assertTrue(backend.lastBody("ws/v1/sms/pattern"), backend.records("send_request").last().has("schedule"))

        // Stopped while a direction is on, the monitor starts itself again.
        val app = RuntimeEnvironment.getApplication()
        // Drains the queue of started services, so after destroy the next entry can only be the
        // restart.
        while (shadowOf(app).nextStartedService != null) Unit
        controller.destroy()
        assertEquals(MiteTroMonitorService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun callsCancelledWhileTheirNumberIsBusyGiveBackTheirTurn() {
        AppStart.launchSignedIn()
        // The Hilt application is cast to its generated singleton component to reach the
        // coordinator directly.
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as SingletonComponent
        val coordinator = component.provider9.get() as MiteTroCoordinator
        // A number still being thanked: its lock is held.
        val locks = MiteTroCoordinator::class.java.getDeclaredField("locks").apply { isAccessible = true }.get(coordinator)
        // A Mutex created locked under the normalized number makes every onCallEnded for that
        // number suspend until it is released.
        @Suppress("UNCHECKED_CAST") (locks as MutableMap<String, Mutex>)[StreamCopier.normalizePhone("09121230000")!!] = Mutex(true)
        runBlocking {
            // Four more calls from it wait and are cancelled, as when the monitor stops: as many as may run at once.
            repeat(4) {
                // Running on IO leaves the runBlocking thread free to delay and then cancel the
                // waiter.
                val waiting = launch(Dispatchers.IO) { coordinator.onCallEnded("09121230000", CallDirection.INCOMING, null, "") }
                // 300 ms gives the waiter time to reach the held lock before it is cancelled.
                delay(300)
                waiting.cancelAndJoin()
            }
            // Another number's call still goes through.
            withTimeout(10_000) { coordinator.onCallEnded("09121239999", CallDirection.INCOMING, null, "") }
        }
    }

    @Test
    fun withTwoSimsOnlyCallsOnTheChosenSimAreThanked() {
        AppStart.launchSignedIn()
        // The two SIM values are passed to call() as the line each call arrives on.
        val (sim1, sim2) = CallThanksSteps.twoSims()
        val pattern = CallThanksSteps.createPattern(backend, "Thanks for calling")
        CallThanksSteps.grantMonitorPermissions()
        CallThanksSteps.saveSettings(CallThanksSteps.incomingSettings(pattern, sim = SimMode.SIM_2_ONLY))
        Robolectric.buildService(MiteTroMonitorService::class.java).create()
        // With SIM_2_ONLY, a full answered call on sim1 must leave the log empty.
        call(sim1, "09121110001", CALL_STATE_RINGING, CALL_STATE_OFFHOOK, CALL_STATE_IDLE)
        assertTrue(sendLog().isEmpty())
        call(sim2, "09121110002", CALL_STATE_RINGING, CALL_STATE_OFFHOOK, CALL_STATE_IDLE)
        assertEquals("09121110002", sendLog().single().phone)
    }

    @Test
    fun bootStartsTheMonitorAndTheAlarmSendsTheFollowUp() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.launchSignedIn()
        CallThanksSteps.grantMonitorPermissions()
        // Without a key nothing starts at boot.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AppStart.settle(500)
        // No settings have been saved yet, so the boot broadcast must not start any service.
        assertEquals(null, shadowOf(app).nextStartedService)

        val pattern = CallThanksSteps.createPattern(backend, "Thanks for calling")
        val followUp = CallThanksSteps.createPattern(backend, "How was our service?")
        CallThanksSteps.saveSettings(CallThanksSteps.incomingSettings(pattern, followUp))
        // The same broadcast, now with incoming settings and a follow-up saved, must start the
        // monitor.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AppStart.settle(500)
        assertEquals(MiteTroMonitorService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // An explicit intent carrying the phone and direction-code extras that
        // MiteTroAlarmReceiver reads.
        app.sendBroadcast(Intent(app, MiteTroAlarmReceiver::class.java).putExtra("phone", "09125556677").putExtra("direction", CallDirection.INCOMING.code))
        // A longer settle leaves time for the network send and the log write.
        AppStart.settle(3000)
        val sent = JSONObject(backend.lastBody("ws/v1/sms/pattern"))
        assertEquals(followUp, sent.getString("code"))
        assertEquals("09125556677", sent.getString("recipient"))
        // The only entry is the follow-up, so the boot itself sent nothing.
        assertTrue(sendLog().single().success)
    }

    @Test
    fun theSendLogShowsFailedSendsThatAreSentAgainAndDeleted() {
        // The stand-in wants a value for %name%, and the monitor sends none: the sends fail.
        val controller = AppStart.launchSignedIn()
        val activity = controller.get()
        val pattern = CallThanksSteps.createPattern(backend, "Thanks %name%")
        CallThanksSteps.grantMonitorPermissions()
        CallThanksSteps.saveSettings(CallThanksSteps.incomingSettings(pattern))
        Robolectric.buildService(MiteTroMonitorService::class.java).create()
        call("09127770000", CALL_STATE_RINGING, CALL_STATE_OFFHOOK, CALL_STATE_IDLE)
        call("09127770001", CALL_STATE_RINGING, CALL_STATE_OFFHOOK, CALL_STATE_IDLE)
        // Both answered calls are logged, in order, and both sends are marked as failed.
        assertEquals(listOf(false, false), sendLog().map { it.success })

        CallThanksSteps.openSettings(controller)
        // The failed counter must read exactly this text after the two failed sends.
        assertEquals("Failed: ۲", text(activity, R.id.call_thanks_stat_failed))
        click(activity, R.id.call_thanks_stat_failed, 1500)
        // The detail button shows the backend's error message for the entry in a snackbar.
        click(activity, R.id.call_thanks_log_detail_btn, 1500)
        assertEquals("The name field is required.", SmsScreens.snackbar(activity.window.decorView))

        // Once the pattern needs no value any more, sending one again, then all failed, succeeds.
        PbApp.api(backend, "PUT", "patterns", "{\"code\":\"$pattern\",\"text\":\"Thanks for calling\"}")
        // Resending the single entry reports its counts through the formatted string resource, and
        // exactly one entry turns successful.
        click(activity, R.id.call_thanks_log_retry_btn, 3000)
        assertEquals(activity.getString(R.string.call_thanks_retry_failed_result, "۱", "۰"), SmsScreens.snackbar(activity.window.decorView))
        assertEquals(1, sendLog().count { it.success })
        // Retrying all failed entries now reaches only the one that is still failed, so the result
        // again names one send.
        click(activity, R.id.call_thanks_stats_retry_failed, 3000)
        assertEquals(activity.getString(R.string.call_thanks_retry_failed_result, "۱", "۰"), SmsScreens.snackbar(activity.window.decorView))
        assertEquals(listOf(true, true), sendLog().map { it.success })
        // After both retries the first number no longer appears in the failed list on screen.
        assertEquals(null, PbApp.find(activity.window.decorView, "09127770000"))

        // Today's list deletes one after the confirmation.
        click(activity, R.id.call_thanks_toolbar_back, 1500)
        // The today counter must count both entries before one of them is deleted.
        assertEquals("Today: ۲", text(activity, R.id.call_thanks_stat_today))
        click(activity, R.id.call_thanks_stat_today, 1500)
        click(activity, R.id.call_thanks_log_delete_btn, 1500)
        // The delete button only opens a confirmation sheet; the entry is removed once its confirm
        // view is clicked.
        PbApp.sheet().findViewById<android.view.View>(R.id.call_thanks_log_delete_confirm)!!.performClick()
        AppStart.settle(1500)
        assertEquals(1, sendLog().size)
        // The stats list must drop to one row together with the stored log.
        assertEquals(1, (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.call_thanks_stats_list)!!.adapter!!.itemCount))
    }
}
