/*
 * Checks two jobs that belong to the main activity rather than to one screen. One is VIEW intents
 * from payment callbacks, which reroute navigation. The other is the return to the login screen
 * once the backend stops accepting the session. Both tests launch through AppStart, sign in, act,
 * wait and then search the navigation description text, against one BackendStub started and
 * stopped around the class.
 */
package com.taldetor.sms.ui.main

import android.content.Intent
import android.net.Uri
import android.view.View
import app.start.AppStart
import app.start.signIn
import com.taldetor.sms.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStub

/** MainActivity's own jobs: the payment callbacks' deep links and the forced logout. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @Test
    fun paymentCallbacksLandOnHomeAndOnTheLbsRequests() {
        val controller = AppStart.launch()
        val activity = controller.get()
        AppStart.signIn(activity)
        // Moving to the profile first gives the callback something to navigate away from, so
        // reaching homeFragment afterwards cannot be the starting screen left unchanged.
        activity.findViewById<View>(R.id.profileFragment)!!.performClick()
        AppStart.settle()
        assertTrue(AppStart.describe(activity).contains("destination profileFragment"))
        // newIntent hands the deep link to the activity already created. This exercises its
        // new-intent handling rather than a fresh launch with the link.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://wallet/callback?status=ok")))
        AppStart.settle()
        assertTrue(AppStart.describe(activity).contains("destination homeFragment"))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://lbs/callback")))
        AppStart.settle(2000)
        assertTrue(AppStart.describe(activity).contains("destination lbsRequestsFragment"))
    }

    @Test
    fun aRefusedSessionSendsTheUserBackToLogIn() {
        val activity = AppStart.launch().get()
        AppStart.signIn(activity)
        // From here the stub no longer knows the signed-in session, so the next request made with
        // it is what has to bring the login screen back.
        backend.expireSessions()
        // A wallet charge asks the server with the session the server no longer knows.
        activity.findViewById<View>(R.id.balance_charge_button)!!.performClick()
        AppStart.settle(300)
        // The charge button opens a dialog. The latest dialog is the wallet sheet, whose preset
        // and submit buttons send the request that the server refuses.
        val sheet = ShadowDialog.getLatestDialog()!!
        sheet.findViewById<View>(R.id.wallet_preset_1m)!!.performClick()
        sheet.findViewById<View>(R.id.wallet_submit)!!.performClick()
        AppStart.settle(3000)
        assertTrue(AppStart.describe(activity).contains("destination loginFragment"))
        // The next start finds no session either.
        assertTrue(AppStart.describe(AppStart.launch().get()).contains("destination loginFragment"))
    }
}
