/*
 * Robolectric tests drive the support screens against one backend shared by the class and started
 * before its first test. They cover creating a ticket with a file, opening its detail, downloading
 * attachments, replying and closing, then paging the ticket list, and finally the refusals for
 * blank fields, unsupported files and replies to a closed ticket. Each test signs in through
 * AppStart.signedIn and signs out afterwards. ticket() reads what the backend stored, and attach()
 * answers the file picker with a small file from the cache directory.
 */
package com.taldetor.sms.ui.support

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.j0_2
import androidx.recyclerview.widget.RecyclerView
import app.tickets.TicketAttachment
import app.start.AppStart
import app.start.signedIn
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

/** Support from the home tile: a new ticket with a file, its detail, reply and close. */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    /**
     * Signing out after every test lets the next signedIn start from a fresh session.
     */
    @After fun signOut() = PbApp.signOut()

    /**
     * single throws unless exactly one stored ticket ends with the subject, so subjects must stay
     * unique across all tests sharing this backend.
     */
    private fun ticket(subject: String) = backend.records("ticket").single { it.getString("subject").endsWith(subject) }

    /** Signed in, on the new-ticket screen. */
    private fun newTicket(): Activity {
        val activity = AppStart.signedIn()
        // Both clicks find their targets by visible text, first the home tile and then the button
        // on the support list.
        PbApp.click(activity.window.decorView, "Support")
        PbApp.click(activity.window.decorView, "New ticket")
        return activity
    }

    @Test
    fun createsATicketWithAFileThenRepliesAndClosesIt() {
        val activity = newTicket()
        val root = activity.window.decorView
        PbApp.type(root, R.id.create_ticket_subject, "Line problem")
        PbApp.type(root, R.id.create_ticket_message, "My line does not send")
        PbApp.click(activity, R.id.create_ticket_department_input, 500)
        PbApp.click(PbApp.sheet(), "Technical", 500)
        attach(activity, R.id.create_ticket_attach, "shot.png")
        assertTrue(AppStart.describe(activity).contains("\"File: shot.png\""))
        PbApp.click(activity, R.id.create_ticket_submit, 3000)
        var screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("destination supportFragment") && screen.contains("#ticket_row_subject \"Line problem\""))
        assertEquals("Ticket sent", ShadowToast.getTextOfLatestToast())
        val created = ticket("Line problem")
        // The department picked from the sheet must reach the backend as the id asserted here.
        assertEquals("2", created.getString("support_department_id"))
        // The file name travels inside the first message of the created ticket, not on the ticket
        // itself.
        assertEquals("shot.png", created.getJSONArray("messages").getJSONObject(0).getJSONArray("files").getJSONObject(0).getString("name"))

        PbApp.click(root, "Line problem")
        screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("destination ticketDetailFragment") && screen.contains("\"My line does not send\""))
        // The attachment downloads with the stored key.
        PbApp.click(root, "shot.png")
        // Request 0 is the first download queued in this test; its Uri must point under the
        // backend's files path.
        val download = shadowOf(shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(0))
        assertTrue(download.uri.toString().startsWith(backend.baseUrl() + "files/"))
        assertTrue(download.requestHeaders.any { it.first == "Api-Key" && it.second.isNotBlank() })
        // One on another host goes without it.
        val host = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
        val detail = host.childFragmentManager.primaryNavigationFragment as TicketDetailFragment
        // j0_2 runs directly for an attachment on another host. runBlocking keeps the test waiting
        // until it returns, so request 1 exists before it is read.
        runBlocking { j0_2(TicketAttachment("shot.png", "http://files.example.org/shot.png", null, null, null), detail, null, 1).invoke(this) }
        val foreign = shadowOf(shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(1))
        assertTrue(foreign.requestHeaders.none { it.first == "Api-Key" })

        attach(activity, R.id.ticket_detail_reply_attach, "log.pdf")
        assertTrue(AppStart.describe(activity).contains("\"File: log.pdf\""))
        PbApp.type(root, R.id.ticket_detail_reply_input, "Any news?")
        PbApp.click(activity, R.id.ticket_detail_reply_send, 2500)
        assertTrue(AppStart.describe(activity).contains("#ticket_message_text \"Any news?\""))
        // Index 1 is the reply, as the opening message holds index 0.
        val reply = ticket("Line problem").getJSONArray("messages").getJSONObject(1)
        assertEquals("log.pdf", reply.getJSONArray("files").getJSONObject(0).getString("name"))

        PbApp.click(activity, R.id.toolbar_menu, 500)
        // The stand-in answers once the screen has drawn the closing state, as over a real network.
        synchronized(backend) { PbApp.click(PbApp.sheet(), "Close ticket", 500) }
        AppStart.settle(2500)
        assertEquals("closed", ticket("Line problem").getString("status"))
        screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("destination supportFragment") && screen.contains("#ticket_row_status \"Closed\""))
    }

    @Test
    fun listsTicketsPageByPage() {
        // Twenty-one tickets are one more than the first page of twenty, so the rest can only
        // appear by loading another page.
        for (i in 1..21) PbApp.ticket(backend, "Question $i")
        val activity = AppStart.signedIn()
        PbApp.click(activity.window.decorView, "Support")
        val list = activity.findViewById<RecyclerView>(R.id.support_recycler)!!
        assertEquals(20, list.adapter!!.itemCount)
        // Scrolling far past the end triggers the next page; afterwards the list must hold every
        // ticket the backend has, including any created by other tests.
        list.scrollBy(0, 10000)
        AppStart.settle()
        assertEquals(backend.records("ticket").size, list.adapter!!.itemCount)
    }

    /** Picks a file named [name] through the button [button] opens. */
    private fun attach(activity: Activity, button: Int, name: String) {
        PbApp.click(activity, button, 300)
        // The intent of the latest for-result request is the picker the button opened, and it is
        // answered with a Uri to the written file.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // Three bytes are enough content; the name's extension is what decides whether the file is
        // accepted.
        val file = File(activity.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppStart.settle(1000)
    }

    @Test
    fun refusesABlankSubjectOrMessageAndShowsTheStandInsRefusal() {
        val activity = newTicket()
        val root = activity.window.decorView
        PbApp.type(root, R.id.create_ticket_message, "Body only")
        PbApp.click(activity, R.id.create_ticket_submit)
        assertTrue(PbApp.screen(activity).contains("toast: Enter a subject"))
        PbApp.type(root, R.id.create_ticket_subject, "Subject only")
        // A message of only spaces counts as blank, and the form refuses it like an empty one.
        PbApp.type(root, R.id.create_ticket_message, "  ")
        PbApp.click(activity, R.id.create_ticket_submit)
        assertTrue(PbApp.screen(activity).contains("toast: Enter a message"))
        // Neither refused form reached the backend.
        assertTrue(backend.records("ticket").none { it.getString("subject").endsWith("Subject only") })

        // Only the listed file types are attached.
        attach(activity, R.id.create_ticket_attach, "notes.txt")
        assertTrue(PbApp.screen(activity).contains("toast: This file cannot be attached"))
        // The label keeps its default text, so the refused file was not kept as the attachment.
        assertTrue(AppStart.describe(activity).contains("#create_ticket_file_label \"Attachment\""))

        // A ticket closed from elsewhere refuses the reply written here.
        PbApp.type(root, R.id.create_ticket_message, "Please help")
        // Subject and message are both filled now, so this submit creates the ticket opened on the
        // next line.
        PbApp.click(activity, R.id.create_ticket_submit, 3000)
        PbApp.click(root, "Subject only")
        // The ticket is closed through the backend's API while the detail screen still shows it
        // open.
        PbApp.api(backend, "POST", "ticket/closed", """{"ticket_id":${ticket("Subject only").getLong("id")}}""")
        PbApp.type(root, R.id.ticket_detail_reply_input, "Still there?")
        PbApp.click(activity, R.id.ticket_detail_reply_send, 2500)
        val screen = PbApp.screen(activity)
        assertTrue(screen, screen.contains("The ticket is closed."))
        // The refused reply was not stored, so only the opening message remains.
        assertEquals(1, ticket("Subject only").getJSONArray("messages").length())
    }
}
