/*
 * Signs in and walks the home dashboard. Every tile is clicked in turn and either lands on its
 * screen or, for tiles without one, shows a toast and stays home. The wallet charge sheet is
 * checked for its amount rules and for the payment it records on the BackendStub. Navigation is
 * read from the NavController of the activity's host fragment.
 */
package com.taldetor.sms.ui.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.start.AppStart
import app.start.signedIn
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

/** The home dashboard: each tile's screen and the wallet charge. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @Test
    fun eachTileOpensItsScreen() {
        val activity = AppStart.signedIn() as FragmentActivity
        val nav = PbApp.nav(activity)
        // Titles are in adapter order. A null destination marks a tile expected to show the
        // coming-soon toast.
        val expected = listOf(
            "SMS to contacts" to "smsContactsFragment", "Phonebook" to "phonebooksFragment", "Groups" to "smsGroupsFragment",
            "Bulk SMS" to "bulkSmsFragment", "Live SMS" to "lbsRequestsFragment", "Postal code SMS" to null, "Jobs bank" to null,
            "SMS to number" to "smsToNumberFragment", "Reports" to "reportsFragment", "Customer club" to "soldeBexFragment",
            "Call thanks" to "miteTroTokenFragment", "Inbox" to "inboxFragment", "Sample texts" to "defaultSmsTemplatesFragment",
            "Patterns" to "miteTroPatternsFragment", "Support" to "supportFragment",
        )
        expected.forEachIndexed { index, (title, destination) ->
            val recycler = activity.findViewById<RecyclerView>(R.id.home_recycler)!!
            // The tiles start at adapter position 1, so list index i sits at position i + 1.
            // Scrolling first and settling makes the view holder for that position exist.
            recycler.scrollToPosition(index + 1)
            AppStart.settle(200)
            val tile = recycler.findViewHolderForAdapterPosition(index + 1)!!.itemView
            assertEquals(title, tile.findViewById<TextView>(R.id.menu_tile_title)!!.text.toString())
            // This clears the toast so one left from an earlier tile cannot pass the coming-soon
            // check.
            ShadowToast.reset()
            tile.performClick()
            AppStart.settle(800)
            if (destination == null) {
                // No screen of its own yet: the tile says so and home stays.
                assertEquals(title, activity.getString(R.string.home_feature_coming_soon), ShadowToast.getTextOfLatestToast())
                assertEquals(title, R.id.homeFragment, nav.currentDestination!!.id)
            } else {
                assertEquals(title, destination, activity.resources.getResourceEntryName(nav.currentDestination!!.id))
                // This goes back to home before the next tile, whose view is looked up on the home
                // list again.
                nav.popBackStack()
                AppStart.settle(500)
            }
        }
    }

    @Test
    fun walletChargeChecksTheAmountSendsItAndHandsOnThePaymentUrl() {
        val activity = AppStart.signedIn()
        activity.findViewById<View>(R.id.balance_charge_button)!!.performClick()
        AppStart.settle(300)
        val sheet = ShadowDialog.getLatestDialog()!!
        val amount = sheet.findViewById<EditText>(R.id.wallet_amount_input)!!
        sheet.findViewById<View>(R.id.wallet_submit)!!.performClick()
        // No settle is needed, because the empty and range checks show their toasts during the
        // click itself.
        assertEquals(activity.getString(R.string.home_wallet_error_required), ShadowToast.getTextOfLatestToast())
        amount.setText("49999")
        sheet.findViewById<View>(R.id.wallet_submit)!!.performClick()
        // The range message is matched only up to its first argument. Formatting with x and y and
        // cutting before x gives the fixed opening, whatever bounds the app fills in. For a
        // pattern such as "Between %1$s and %2$s", that opening is "Between ".
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(
            activity.getString(R.string.home_wallet_error_range, "x", "y").substringBefore("x")))
        // A number too long for a long is refused as it is typed: the sheet stays, with the last accepted amount.
        val accepted = amount.text.toString()
        amount.setText("9223372036854775808")
        assertEquals(accepted, amount.text.toString())
        assertTrue(sheet.isShowing)
        // An empty payment list shows that none of the refused amounts reached the backend.
        assertTrue(backend.records("payment").isEmpty())

        // The 1m preset fills the amount, which the backend stores as 1000000 with status unpaid.
        sheet.findViewById<View>(R.id.wallet_preset_1m)!!.performClick()
        sheet.findViewById<View>(R.id.wallet_submit)!!.performClick()
        AppStart.settle(2000)
        val payment = backend.records("payment").single()
        assertEquals(1_000_000L, payment.getLong("amount"))
        assertEquals("unpaid", payment.getString("status"))
        val browser: Intent = shadowOf(activity).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The browser is handed exactly the backend's pay URL for the new payment's id.
        assertEquals(backend.baseUrl() + "pay/" + payment.getLong("id"), browser.dataString)
    }
}
