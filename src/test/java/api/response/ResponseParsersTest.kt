/*
 * Runs the response parsers on sample JSON replies under Robolectric, checking which keys they
 * read, which fallbacks they take and which rows they drop. The login tests also check what is
 * written to a real session store, so each test resets that store first.
 */
package api.response

import account.Profile
import app.cache.AuthSessionRepository
import app.cache.SessionCache
import app.tickets.TicketSummary
import contacts.Contact
import kotlinx.coroutines.runBlocking
import mitetro.model.SmsSendStatus
import model.AuthStep
import model.RequiresTwoFactor
import model.Session
import model.TwoFactorMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The reading rules of the api/response parsers for successful replies and the login branches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResponseParsersTest {
    /** The app's session store, signed out (its DataStore outlives a single test). */
    private suspend fun session(): Session {
        val context = RuntimeEnvironment.getApplication()
        // Starting signed out means readApiKey shows only what this test's parse stored.
        return (AuthSessionRepository(context, SessionCache(context)) as Session).also { it.updateSession(false) }
    }

    @Test
    fun loginWithTokensSignsInAndABlankRefreshTokenIsDropped() = runBlocking {
        val session = session()
        // A blank refresh token still gives a plain sign-in, and the access token is saved.
        val result = LoginResponseParser.parseLoginResult(
            """{"status":"success","data":{"access_token":"acc-1","refresh_token":" "}}""", session)
        assertEquals(AuthStep, result)
        assertEquals("acc-1", session.readApiKey())
    }

    @Test
    fun loginWithAContinuationTokenAsksForTheFirstRecognisedSecondFactor() = runBlocking {
        val session = session()
        val result = LoginResponseParser.parseLoginResult(
            """{"data":{"token":"cont-9","twofa_methods":["email","GA","sms"]}}""", session) as RequiresTwoFactor
        assertEquals("cont-9", result.continuationToken)
        // With methods listed as email, GA and sms, the expected GOOGLE_AUTHENTICATOR shows that
        // email is passed over and GA is taken.
        assertEquals(TwoFactorMethod.GOOGLE_AUTHENTICATOR, result.initialDeliveryMethod)
        assertNull(session.readApiKey())
    }

    @Test
    fun ticketPageKeepsRowsWithAnIdAndWorksOutMorePagesFromTheTotal() {
        val page = TicketResponseParser.INSTANCE.parseListPage(
            """{"status":"success","data":{"items":[
                {"id":7,"subject":"Help","status":" ANSWERED ","created_at":"2024-01-02"},
                {"subject":"no id"},
                {"ticket_id":"8","title":"Other","status_label":"بسته","state":"closed"}],
               "page":1,"per_page":2,"total":5}}""", 1, 20)
        // The row with no id is dropped. The first row's status is trimmed and a lower-case state
        // is derived from it. The third row is read from ticket_id, title, status_label and state,
        // and its missing created_at becomes empty.
        assertEquals(
            listOf(TicketSummary(7, "Help", "ANSWERED", "answered", "2024-01-02"),
                TicketSummary(8, "Other", "بسته", "closed", "")),
            page.items)
        assertEquals(2, page.perPage)
        // per_page from the reply overrides the 20 passed in. Page 1 of 2 rows against a total of
        // 5 leaves rows unseen, so more pages remain.
        assertEquals(true, page.hasMore)
    }

    @Test
    fun contactPageReadsTheNestedPhonebookDataAndDropsRowsWithoutAPhone() {
        val page = PhonebookParser.INSTANCE.parseContactPage(
            """{"status":"success","data":{"phone_book_data":{"items":[
                {"id":1,"mobile":" 09120000001 ","name":"  "},
                {"id":2,"mobile":"","phone":"09120000002"},
                {"phone_book_data_id":"3","phone":"09350000003","full_name":"Reza"}],"total_pages":0}}}""")
        // The blank name becomes null and the mobile is trimmed. The second row is not in the
        // result, and the third is read through phone_book_data_id, phone and full_name.
        assertEquals(listOf(Contact(1, null, "09120000001"), Contact(3, "Reza", "09350000003")), page.items)
        // A total_pages of 0 is raised to 1.
        assertEquals(1, page.totalPages)
        assertEquals(2, page.totalItems)
        assertEquals(2, page.itemsPerPage)
    }

    @Test
    fun profileReadsTheNestedUserCustomerShapeAndTheFlatShape() {
        // id and username come from user; customerId, mobile and first name come from customer,
        // and the user's null email gives way to the customer's.
        assertEquals(
            Profile(id = 5, username = "ali", mobile = "09121111111", email = "a@b.c", firstName = "Ali", customerId = 9),
            AccountParser.INSTANCE.parseProfile(
                """{"status":"success","data":{"user":{"id":5,"username":"ali","email":null},
                   "customer":{"id":9,"mobile":"09121111111","first_name":"Ali","email":"a@b.c"}}}"""))
        // The flat shape takes id and planTitle from plan, and the string id is parsed to 3.
        assertEquals(
            Profile(id = 3, mobile = "0912", displayName = "Sara", planTitle = "Gold"),
            AccountParser.INSTANCE.parseProfile(
                """{"data":{"displayName":"Sara","mobile":"0912","plan":{"id":"3","title":"Gold"}}}"""))
    }

    @Test
    fun walletChargeUrlFallsBackToTheNextNonBlankKey() {
        // pay_url holds only a space, so the next key, payment_url, supplies the address.
        assertEquals("https://pay.example/1", AccountParser.INSTANCE.parseWalletChargePaymentUrl(
            """{"status":"success","data":{"pay_url":" ","payment_url":"https://pay.example/1"}}"""))
    }

    @Test
    fun patternStatusIsMatchedIgnoringCaseAndAnUnknownOneStaysUnknown() {
        val items = PatternParser.INSTANCE.parseListPage(
            """{"data":{"items":[{"code":"P1","title":"T","text":"Hi","status":" Active "},
                {"code":"P2","status":"later"},{"title":"no code"}]}}""").items
        // " Active " is trimmed and matched ignoring case, "later" maps to UNKNOWN, and the row
        // with no code is dropped.
        assertEquals(listOf("P1" to SmsSendStatus.ACTIVE, "P2" to SmsSendStatus.UNKNOWN), items.map { it.code to it.status })
        // P2 has no title, so its code stands in for it.
        assertEquals("P2", items[1].title)
    }
}
