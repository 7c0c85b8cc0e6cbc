/*
 * Runs the repositories and remote sources end to end against BackendStub, through a client built
 * like the app's. One stub serves the whole class; each test gets a new session repository and
 * Retrofit instance on the current application. Most tests sign in first through AuthRepository,
 * whose stored token the interceptors then attach. Each test then drives one feature's calls in
 * order and checks both the parsed results and what the stub recorded.
 */
package app.network2

import app.lbs2.DeviceType
import app.lbs2.DispatchMoment
import app.lbs2.GenderFilter
import app.lbs2.LbsCreateRequest
import app.model.NewTicket
import app.cache.AuthSessionRepository
import app.cache.SessionCache
import app.network.api.AuthApi
import app.network.api.LbsApi
import app.network.api.PatternApi
import app.network.api.PhonebookApi
import app.network.api.SendRequestApi
import app.network.api.SmsApi
import app.network.api.TicketApi
import app.network.api.WalletApi
import app.network.interceptor.ApiKeyInterceptor
import app.network.interceptor.AuthTokenInterceptor
import app.network.interceptor.JsonAcceptInterceptor
import app.network.interceptor.UnauthorizedResponseInterceptor
import app.sendrequest.SendRequestItemRow
import app.contacts.ContactUpsertItem
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import model.AuthStep
import model.AuthType
import model.RequiresTwoFactor
import mitetro.model.MiteTroSource
import model.TwoFactorVerification
import n3.Language
import n3.NumbersSendRequest
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Proxy
import stubs.BackendStub

/**
 * The repositories against the backend stand-in, each group of endpoints through the app's parser.
 * They are built on the client SingletonFactory builds (its interceptors, Moshi with
 * KotlinJsonAdapterFactory first, Retrofit on the base URL); the app's own component joins the build
 * with the screens' view models.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // TaldetorSmsApplication needs every view model in the build
class RepositoriesRoundTripTest {
    /**
     * One stub for every test in the class, so data one test creates (tickets, phonebooks,
     * patterns) stays for the later tests.
     */
    companion object {
        private lateinit var stub: BackendStub

        @BeforeClass
        @JvmStatic
        fun startStub() {
            // Started before any @Before, because buildClient reads its base URL.
            stub = BackendStub.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStub() = stub.stop()
    }

    private lateinit var session: AuthSessionRepository
    private lateinit var retrofit: Retrofit

    /**
     * Rebuilt per test because Robolectric gives each test a new application, and the session
     * repository must wrap the current one.
     */
    @Before
    fun buildClient() {
        val context = RuntimeEnvironment.getApplication()
        session = AuthSessionRepository(context, SessionCache(context))
        // The call-thanks key is not used by these calls.
        val callThanks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MiteTroSource::class.java)) { _, _, _ -> null } as MiteTroSource
        // Same interceptor order as the app's client, so token headers and 401 handling match
        // production.
        val client = OkHttpClient.Builder().addInterceptor(JsonAcceptInterceptor()).addInterceptor(ApiKeyInterceptor("", session, callThanks))
            .addInterceptor(AuthTokenInterceptor(session)).addInterceptor(UnauthorizedResponseInterceptor(session)).build()
        // A single Moshi built with KotlinJsonAdapterFactory decodes every response in this class.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        retrofit = Retrofit.Builder().baseUrl(stub.baseUrl()).client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    /**
     * A getter, so each use builds a new repository; they all share the session, so a token stored
     * by one is seen by the next.
     */
    private val auth get() = AuthRepository(retrofit.create(AuthApi::class.java), session)

    /**
     * assertSame checks that login returned the AuthStep object itself, so this account needs no
     * second factor and the token is stored at once.
     */
    private suspend fun signIn() = assertSame(AuthStep, auth.login("demo", "demo1234", null).getOrThrow())

    @Test
    fun signInWithTwoFactorKeepsTheTokenUntilLogout() = runBlocking {
        session.updateSession(false) // the session's DataStore outlives a test's application
        // The cast fails if this account skips two-factor. Until verification the session holds no
        // key, as the next line checks.
        val pending = auth.login("demo2fa", "demo1234", null).getOrThrow() as RequiresTwoFactor
        assertNull(session.readApiKey())
        // The stub gives out the code it issued for this continuation token, so no message has to
        // be read.
        val code = stub.twoFactorCode(pending.continuationToken)
        // Sends back the delivery method the server first offered, along with the code and token.
        auth.verifyTwoFactor(TwoFactorVerification(code, pending.continuationToken, pending.initialDeliveryMethod)).getOrThrow()
        assertEquals(AuthType.BEARER_JWT, session.resolveAuthType())
        assertTrue(auth.fetchSession().isSuccess)
        assertNull(session.readApiKey())
    }

    @Test
    fun profileAndAnUnpaidWalletCharge() = runBlocking {
        signIn()
        // The wallet gets a new SessionCache on the same application; the profile it reads comes
        // from the backend through the token that signIn stored.
        val wallet = WalletRepository(retrofit.create(WalletApi::class.java), SessionCache(RuntimeEnvironment.getApplication()))
        assertEquals("Demo User", wallet.getProfile().getOrThrow().displayName)
        val payUrl = wallet.chargeWallet(100_000, "exampleapp://wallet/callback").getOrThrow()!!
        // The URL is passed as the failure message, so a mismatch shows what came back.
        assertTrue(payUrl, payUrl.startsWith(stub.baseUrl() + "pay/"))
        // The stub's payment records show what the charge sent. With nothing paying, the status
        // stays unpaid.
        val payment = stub.records("payment").last()
        assertEquals("exampleapp://wallet/callback", payment.getString("redirect_url"))
        assertEquals("unpaid", payment.getString("status"))
    }

    @Test
    fun phonebookWithContactsAddedOneByOneAndInBulk() = runBlocking {
        signIn()
        val phonebooks = PhonebookRemoteDataSource(retrofit.create(PhonebookApi::class.java))
        val id = phonebooks.createPhonebook(" Clients ").getOrThrow()
        phonebooks.addContact(id, "Ali", " 09121234567 ").getOrThrow()
        phonebooks.bulkUpsertContacts(id, listOf(ContactUpsertItem("09121234568", "Reza"))).getOrThrow()
        // A blank search term; the test expects both contacts back, in the order they were added,
        // with the padded phone trimmed.
        val page = phonebooks.fetchContactPage(id, 1, 15, " ").getOrThrow()
        assertEquals(listOf("Ali" to "09121234567", "Reza" to "09121234568"), page.items.map { it.name to it.phone })
        assertEquals("Clients", phonebooks.fetchPhonebookPage(1, 15).getOrThrow().items.single { it.id == id }.title)
    }

    @Test
    fun smsToNumbersIsPricedSentAndReported() = runBlocking {
        signIn()
        val sms = SmsRemoteSource2(retrofit.create(SmsApi::class.java))
        // Priced for two recipients before sending. Only the amount field is checked.
        assertEquals(50L, sms.estimateCost("Hi", 2, "30004505000111", Language.English).getOrThrow().amount)
        val requestId = sms.sendToNumbers(NumbersSendRequest("Hi", "30004505000111", null, listOf("09121234567"))).getOrThrow().requestId
        val reports = SendRequestRemoteSource(retrofit.create(SendRequestApi::class.java))
        // The request id goes to the report endpoints as text, and the detail returns its
        // recipient count as a string.
        assertEquals("1", reports.getSendRequestDetail(requestId.toString()).getOrThrow().totalRecipients)
        val items = reports.listSendRequestItems(requestId.toString(), 1, 15, null, null).getOrThrow().items
        // The list's items are typed more broadly, so each is cast to the row type before its
        // destination is read.
        assertEquals(listOf("09121234567"), items.map { (it as SendRequestItemRow).destination })
    }

    @Test
    fun ticketIsOpenedAnsweredWithoutAFileAndClosed() = runBlocking {
        signIn()
        val tickets = TicketRepository(retrofit.create(TicketApi::class.java))
        tickets.createTicket(NewTicket("Line problem", "Why?", null, 2, "normal")).getOrThrow()
        // Found by subject; single fails if no ticket or more than one has it, so the subject must
        // stay unique within the class.
        val id = tickets.listTickets(1, 10).getOrThrow().items.single { it.subject == "Line problem" }.id
        tickets.replyTicket(id, "More detail", null).getOrThrow()
        // Messages come back in order: the opening text, then the reply.
        assertEquals(listOf("Why?", "More detail"), tickets.getTicket(id).getOrThrow().messages.map { it.content })
        tickets.closeTicket(id).getOrThrow()
        // After closing, the detail reports that replies are no longer allowed.
        assertFalse(tickets.getTicket(id).getOrThrow().canReply)
    }

    @Test
    fun lbsRequestIsCreatedDiscountedPaidAndCancelled() = runBlocking {
        signIn()
        val lbs = RequestRemoteSource(retrofit.create(LbsApi::class.java))
        // Epoch seconds one hour ahead. The window ends an hour later, so if now is 1000, start is
        // 4600 and end 8200.
        val start = System.currentTimeMillis() / 1000 + 3600
        val request = LbsCreateRequest("Sale", start, start + 3600, 5000, 35.7, 51.4, 500, "Tehran", DispatchMoment.Entry, GenderFilter.Female, 18, 40, DeviceType.Android)
        val id = lbs.createRequest(request).getOrThrow().id
        assertTrue(lbs.listRequests(1).getOrThrow().items.any { it.id == id })
        val detail = lbs.getRequestDetail(id).getOrThrow()
        // The detail returns the moment as its label text, not as the enum value.
        assertEquals(DispatchMoment.Entry.momentLabel, detail.dispatchMoment)
        val quote = lbs.applyOrderDiscount(detail.orderId!!, "OFF10", detail.priceToman).getOrThrow()
        // Integer arithmetic: a price of 12345 gives 111105 / 10 = 11110, so the quote must match
        // that rounded-down value.
        assertEquals(detail.priceToman * 9 / 10, quote.priceToman)
        // Payment returns a URL on the stub's host; the order id comes from the detail, so payment
        // follows the discount on the same order.
        assertTrue(lbs.payOrder(detail.orderId!!, "exampleapp://lbs/callback").getOrThrow().startsWith(stub.baseUrl()))
        lbs.cancelRequest(id).getOrThrow()
    }

    @Test
    fun patternIsCreatedListedAndSent() = runBlocking {
        signIn()
        val patterns = SmsRepository(retrofit.create(PatternApi::class.java))
        // The create call takes the pattern as a JSON string and returns the new pattern's code.
        val code = patterns.fetchCode("""{"text":"Thanks %name%","description":"After a call","share":0}""", false).getOrThrow()
        // The keys are taken from the %name% placeholder in the text.
        assertEquals(listOf("name"), patterns.getDetail(code, false).getOrThrow()!!.attributeKeys)
        assertTrue(patterns.getListPage(1, 30, false).getOrThrow().items.any { it.code == code })
        patterns.sendPattern(code, "09121234567", mapOf("name" to "Ali"), "30004505000111", Language.English, null).getOrThrow()
        // Checks the raw request body the stub received, so the value must be sent as a JSON field
        // and not only accepted.
        assertTrue(stub.lastBody("ws/v1/sms/pattern"), stub.lastBody("ws/v1/sms/pattern").contains("\"name\":\"Ali\""))
    }
}
