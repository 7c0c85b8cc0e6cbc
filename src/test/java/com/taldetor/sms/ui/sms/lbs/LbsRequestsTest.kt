/*
 * Drives the Live SMS request screens end to end under Robolectric, against one backend stub that
 * both tests share and that is started before the class and stopped after it. Each test first
 * creates requests straight through the API with requestMade, then signs in, opens the list
 * through openList and finds rows by their title text. Checks look both at what the screens show,
 * read through the AppSteps text helpers, and at the records the backend keeps. Every click that
 * causes a fetch is followed by waitFor on the view it should bring, because the screens update
 * asynchronously.
 */
package com.taldetor.sms.ui.sms.lbs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import com.taldetor.sms.ui.sms.lbs.AppSteps.expectText
import com.taldetor.sms.ui.sms.lbs.AppSteps.texts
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
import app.lbs2.DeviceType
import app.lbs2.DispatchMoment
import app.lbs2.GenderFilter
import app.start.AppStart
import app.start.AppStart.waitFor
import stubs.BackendStub

/** The LBS requests from the home tile: list, detail, payment with a discount code, edit and cancel. */
@RunWith(RobolectricTestRunner::class)
class LbsRequestsTest {
    companion object {
        /**
         * Set once in start and used by every test of the class, so requests made in one test stay
         * in the backend for the next.
         */
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    private lateinit var activity: Activity

    /** A request as the create screen sends it, made earlier by the user; its id. */
    private fun requestMade(text: String): Long {
        // Start time in epoch seconds, one hour from now; the end is 86,400 seconds (one day)
        // after it, so the request still lies in the future when the list loads.
        val start = System.currentTimeMillis() / 1000 + 3600
        return PbApp.api(backend, "POST", "lbs", """{"text":"$text","start_time":$start,"end_time":${start + 86400},
            "receiver_count":5000,"latitude":35.7448,"longitude":51.3753,"radius":500,"address":"Hemmat Highway",
            "dispatch_moment":"${DispatchMoment.Entry.momentLabel}","receiver_gender":"${GenderFilter.All.genderLabel}",
            "receiver_age_from":12,"receiver_age_to":90,"device":"${DeviceType.All.deviceLabel}"}""")
            .getJSONObject("data").getLong("lbs_id")
    }

    private fun openList() {
        AppSteps.openTile(activity, "Live SMS", R.id.lbs_requests_create)
        // The list loads after the screen opens, so this waits until at least one row is laid out.
        waitFor { rows().childCount > 0 }
    }

    private fun rows() = activity.findViewById<RecyclerView>(R.id.lbs_requests_recycler)!!

    /** The list row whose title is that text. */
    private fun row(title: String): View =
        (0 until rows().childCount).map { rows().getChildAt(it) }.first { texts(it).first() == title }

    /**
     * Going home and reopening the list makes the screen fetch again, so a change made in the
     * backend after the list was shown becomes visible.
     */
    private fun backToListAgain() {
        activity.findViewById<View>(R.id.toolbar_back)!!.performClick()
        waitFor { activity.findViewById<View>(R.id.home_recycler) != null }
        openList()
    }

    @Test
    fun requestIsDetailedPaidWithADiscountCode() {
        val id = requestMade("Weekend sale")
        activity = AppSteps.signIn()
        openList()
        // Rows show numbers in Persian digits with a Persian thousands separator, so 5000
        // receivers reads as ۵٬۰۰۰.
        assertTrue(texts(row("Weekend sale")).containsAll(listOf("unpaid", "Receivers: ۵٬۰۰۰", "Hemmat Highway")))

        row("Weekend sale").performClick()
        waitFor { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("Radius: ۵۰۰ m") } == true }
        val detail = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // The id goes through the app's own digit conversion, so the expected text matches
        // whatever id the backend issued; on failure the message lists every text in the dialog.
        assertTrue(detail.toString(), detail.containsAll(listOf("Request id: " + app.util.AppUtils.toPersianDigits(id.toString()), "Price: ۶۰۰٬۰۰۰ Toman", "Age: ۱۲ to ۹۰ years")))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lbs_detail_close)!!.performClick()

        row("Weekend sale").findViewById<View>(R.id.lbs_request_pay)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.lbs_payment_total)?.isShown == true }
        val sheet = ShadowDialog.getLatestDialog()
        val total = { sheet.findViewById<android.widget.TextView>(R.id.lbs_payment_total)!!.text.toString() }
        // Worked numbers: the detail price is 600,000 and the sheet's total is 660,000, which is
        // that price times 1.1.
        assertEquals("۶۶۰٬۰۰۰ Toman", total())
        val code = sheet.findViewById<EditText>(R.id.lbs_payment_discount_input)!!
        val apply = sheet.findViewById<View>(R.id.lbs_payment_apply_discount)!!
        // Applying with an empty field only shows the required-code message, and like the invalid
        // code after it, leaves the total at 660,000.
        apply.performClick()
        expectText(sheet.window!!.decorView, activity.getString(R.string.lbs_payment_discount_required))
        code.setText("NOPE")
        apply.performClick()
        expectText(sheet.window!!.decorView, "The discount code is invalid.")
        assertEquals("۶۶۰٬۰۰۰ Toman", total())
        code.setText("OFF10")
        apply.performClick()
        // OFF10 takes 10% off the shown total: 660,000 less 66,000 gives 594,000. The new total
        // comes back from the backend, hence the wait.
        waitFor { total() == "۵۹۴٬۰۰۰ Toman" }
        assertEquals("۵۹۴٬۰۰۰ Toman", total())

        sheet.findViewById<View>(R.id.lbs_payment_pay_button)!!.performClick()
        // Paying opens the payment link in a browser activity, which the activity shadow records
        // rather than launches.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The payment is found through the request's order id, so single fails if the request has
        // no payment or more than one.
        val payment = backend.records("payment").single { it.getLong("order_id") == backend.records("lbs").single { r -> r.getLong("id") == id }.getJSONObject("order").getLong("id") }
        assertEquals(payment.getString("pay_url"), browser.dataString)
        // The amount recorded is 540,000, which is the 600,000 price less 10%, while the sheet
        // showed 594,000. The status stays unpaid because only the link was opened.
        assertEquals(540_000L, payment.getLong("amount"))
        assertEquals("unpaid", payment.getString("status"))
    }

    @Test
    fun requestsAreCancelledUnpaidOrRejectedAndEditedWhileActive() {
        val unpaid = requestMade("Unpaid offer")
        val reviewed = requestMade("Spring offer")
        // Approving this request makes it active, and that is what shows its edit button; the
        // unpaid request keeps its edit button gone.
        backend.reviewLbs(reviewed, true)
        activity = AppSteps.signIn()
        openList()
        assertEquals(View.GONE, row("Unpaid offer").findViewById<View>(R.id.lbs_request_edit)!!.visibility)

        // An unpaid request is cancelled from its payment sheet.
        assertTrue(row("Unpaid offer").findViewById<View>(R.id.lbs_request_pay)!!.isShown)
        row("Unpaid offer").findViewById<View>(R.id.lbs_request_pay)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.lbs_payment_cancel_order)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lbs_payment_cancel_order)!!.performClick()
        // The row text changes only after the cancel reaches the backend and the list reloads.
        waitFor { texts(row("Unpaid offer")).contains("canceled") }
        assertEquals("canceled", backend.records("lbs").single { it.getLong("id") == unpaid }.getString("status"))

        // An active one is edited.
        assertTrue(row("Spring offer").findViewById<View>(R.id.lbs_request_edit)!!.isShown)
        row("Spring offer").findViewById<View>(R.id.lbs_request_edit)!!.performClick()
        // Edit opens the create screen filled in with the request, under the edit title rather
        // than the create one.
        waitFor { activity.findViewById<EditText>(R.id.lbs_create_text)?.text?.toString() == "Spring offer" }
        assertEquals(activity.getString(R.string.lbs_edit_title), AppSteps.text(activity, R.id.toolbar_title))
        activity.findViewById<EditText>(R.id.lbs_create_text)!!.setText("Spring offer, all week")
        activity.findViewById<View>(R.id.lbs_create_submit)!!.performClick()
        // After submitting, the app returns to the list, which is recognised by its create button.
        waitFor { activity.findViewById<View>(R.id.lbs_requests_create) != null }
        assertEquals(activity.getString(R.string.lbs_updated_success), ShadowToast.getTextOfLatestToast())
        assertEquals("Spring offer, all week", backend.records("lbs").single { it.getLong("id") == reviewed }.getString("text"))

        // Rejected by the operator, it is cancelled from its row.
        backend.reviewLbs(reviewed, false)
        // The rejection was made in the backend only, so the list must be fetched again before the
        // row can offer cancel.
        backToListAgain()
        assertTrue(row("Spring offer, all week").findViewById<View>(R.id.lbs_request_cancel)!!.isShown)
        row("Spring offer, all week").findViewById<View>(R.id.lbs_request_cancel)!!.performClick()
        expectText(activity.window.decorView, activity.getString(R.string.lbs_cancelled_success))
        assertEquals("canceled", backend.records("lbs").single { it.getLong("id") == reviewed }.getString("status"))
    }
}
