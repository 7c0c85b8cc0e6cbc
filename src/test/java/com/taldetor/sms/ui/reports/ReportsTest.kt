/*
 * Robolectric tests for the reports list opened from the home screen, against a class-wide
 * BackendStub filled through PbApp.send. The first test checks paging and that pull to refresh
 * shows a newer request. The second opens one request's detail sheet, then its recipients, with
 * the search box and the status filter. Each test signs out afterwards so the next one signs in
 * afresh.
 */
package com.taldetor.sms.ui.reports

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.start.AppStart
import app.start.signedIn
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.BackendStub

/** Reports from the home tile: the send requests, one request's detail and its recipients. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @After fun signOut() = PbApp.signOut()

    @Test
    fun listPagesAndRefreshes() {
        // Eleven requests, one more than the first page of ten, so a second page must load. 'Batch
        // 11' on the first page shows the newest comes first.
        for (i in 1..11) PbApp.send(backend, "Batch $i", "09120000100")
        val activity = AppStart.signedIn()
        PbApp.click(activity.window.decorView, "Reports")
        val list = activity.findViewById<RecyclerView>(R.id.reports_recycler)!!
        val shown = list.adapter!!.itemCount
        assertEquals(10, shown)
        assertTrue(AppStart.describe(activity).contains("#send_request_row_subject \"Batch 11\""))
        // A large scroll reaches the end and loads the next page; afterwards the list holds every
        // request the backend has, including any from the other test.
        list.scrollBy(0, 5000)
        AppStart.settle()
        assertEquals(backend.records("send_request").size, list.adapter!!.itemCount)

        PbApp.send(backend, "Latest news", "09120000100")
        // This request is sent after the list loaded, so it appears only if the refresh fetched
        // again; the spinner must also have stopped.
        PbApp.pullToRefresh(activity.findViewById<SwipeRefreshLayout>(R.id.reports_swipe)!!)
        list.scrollToPosition(0)
        AppStart.settle(300)
        assertTrue(AppStart.describe(activity).contains("#send_request_row_subject \"Latest news\""))
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.reports_swipe)!!.isRefreshing)
    }

    @Test
    fun detailAndItsRecipientsWithTheFilter() {
        PbApp.send(backend, "Weekend offer", "09121112233", "09351234567")
        val activity = AppStart.signedIn()
        PbApp.click(activity.window.decorView, "Reports")
        PbApp.click(activity.window.decorView, "Weekend offer")
        val detail = PbApp.dump(PbApp.sheet())
        for (shown in listOf("Cost: ۵۰ Toman", "Recipients: ۲", "Sent: ۲", "Line: ۳۰۰۰۴۵۰۵۰۰۰۱۱۱", "Weekend offer")) {
            assertTrue(detail, detail.contains(shown))
        }
        PbApp.click(PbApp.sheet(), "Recipients list")
        var screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("destination sendRequestItemsFragment"))
        assertTrue(screen.contains("\"09121112233\"") && screen.contains("\"09351234567\""))

        PbApp.type(activity.window.decorView, R.id.send_request_items_search, "0935")
        // Waits past the search box's delay before reading the screen; the empty search below
        // restores both numbers.
        PbApp.later(400)
        screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("\"09351234567\"") && !screen.contains("\"09121112233\""))
        PbApp.type(activity.window.decorView, R.id.send_request_items_search, "")
        PbApp.later(400)

        // Filtering on Delivered leaves no row, since both recipients are only sent, and the
        // header marks the filter; choosing Sent shows both again.
        PbApp.click(activity, R.id.send_request_items_filter, 500)
        PbApp.click(PbApp.sheet(), "Delivered", 100)
        PbApp.click(PbApp.sheet(), "Apply")
        screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("No recipients") && screen.contains("Status (filtered)"))
        PbApp.click(activity, R.id.send_request_items_filter, 500)
        PbApp.click(PbApp.sheet(), "Sent", 100)
        PbApp.click(PbApp.sheet(), "Apply")
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.send_request_items_recycler)!!.adapter!!.itemCount)
    }
}
