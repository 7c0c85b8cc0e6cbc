package app.cache

import account.Profile
import org.robolectric.RuntimeEnvironment
import app.network.interceptor.ApiKeyInterceptor
import app.network.interceptor.AuthTokenInterceptor
import app.network.interceptor.JsonAcceptInterceptor
import app.network.interceptor.MiteTroAuthTag
import app.network.interceptor.UnauthorizedResponseInterceptor
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mitetro.model.MiteTroSource
import model.AuthType
import model.Session
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The session kept in the DataStore, and the interceptor chain the app's OkHttpClient is built with
 * (SingletonFactory), against a local HTTP server that records the headers it receives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app's own Application class is not in the build yet
class SessionNetworkTest {
    private lateinit var server: HttpServer
    private val seen = mutableListOf<Map<String, String?>>()
    private lateinit var cache: SessionCache
    private lateinit var session: AuthSessionRepository
    private lateinit var client: OkHttpClient

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val h = exchange.requestHeaders
            synchronized(seen) {
                seen += mapOf("path" to exchange.requestURI.path, "Accept" to h.getFirst("Accept"),
                    "Authorization" to h.getFirst("Authorization"), "Api-Key" to h.getFirst("Api-Key"))
            }
            val unauthorized = exchange.requestURI.path.endsWith("/401")
            val body = (if (unauthorized) """{"status":"error","message":"Unauthenticated"}""" else """{"status":"success"}""").toByteArray()
            exchange.sendResponseHeaders(if (unauthorized) 401 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        cache = SessionCache(context)
        session = AuthSessionRepository(context, cache)
        // Only the call-thanks access token is read here; a suspend call answered at once returns its value.
        val callThanks = Proxy.newProxyInstance(MiteTroSource::class.java.classLoader, arrayOf(MiteTroSource::class.java)) { _, method, _ ->
            check(method.name == "fetchAccessToken") { method.name }
            "call-thanks-key"
        } as MiteTroSource
        client = OkHttpClient.Builder()
            .addInterceptor(JsonAcceptInterceptor())
            .addInterceptor(ApiKeyInterceptor("", session as Session, callThanks))
            .addInterceptor(AuthTokenInterceptor(session))
            .addInterceptor(UnauthorizedResponseInterceptor(session))
            .build()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The store outlives the test in the test JVM; a later test starts signed out.
        runBlocking { session.refreshToken() }
    }

    private fun call(path: String, tagged: Boolean = false): Pair<Int, String> {
        val builder = Request.Builder().url("http://127.0.0.1:${server.address.port}$path")
        if (tagged) builder.tag(MiteTroAuthTag::class.java, MiteTroAuthTag())
        return client.newCall(builder.build()).execute().use { it.code to it.body!!.string() }
    }

    private fun lastSeen() = synchronized(seen) { seen.last() }

    @Test
    fun loginTokensAreSavedAsBearerAndSentUntilA401ClearsTheSession() = runBlocking {
        session.refreshToken("access-1", "refresh-1")
        cache.cacheSession(Profile(mobile = "09120000000", displayName = "Sara"))
        val stored = SessionKeys.taldetorSessionStore.getValue(RuntimeEnvironment.getApplication(), SessionKeys.delegates[0]).data.first()
        assertEquals("bearer", stored[PreferenceKeys.authKindKey])
        assertEquals("refresh-1", stored[PreferenceKeys.refreshTokenKey])
        assertEquals(AuthType.BEARER_JWT, session.resolveAuthType())
        assertEquals("access-1", session.readApiKey())

        call("/ws/v1/account/profile")
        assertEquals("Bearer access-1", lastSeen()["Authorization"])
        assertEquals("application/json", lastSeen()["Accept"])
        assertNull(lastSeen()["Api-Key"])

        // A call-thanks call carries that key and no bearer token.
        call("/ws/v1/account/balance", tagged = true)
        assertEquals("call-thanks-key", lastSeen()["Api-Key"])
        assertNull(lastSeen()["Authorization"])

        // A 401 on an auth entry path leaves the session alone.
        call("/ws/v1/auth/login/401")
        assertEquals(AuthType.BEARER_JWT, session.resolveAuthType())

        // Elsewhere it logs out: token, kind and profile cache go; the caller still reads the body.
        val (code, body) = call("/ws/v1/account/balance/401")
        assertEquals(401, code)
        assertEquals("""{"status":"error","message":"Unauthenticated"}""", body)
        assertEquals(AuthType.NONE, session.resolveAuthType())
        assertNull(session.readApiKey())
        assertNull(cache.getSession())
        call("/ws/v1/account/profile")
        assertNull(lastSeen()["Authorization"])
    }

    @Test
    fun aGuestSessionSurvivesA401() = runBlocking {
        session.saveLogin("guest-token", "guest")
        call("/ws/v1/account/balance/401")
        assertEquals(AuthType.GUEST, session.resolveAuthType())
        assertNotNull(session.readApiKey())
    }
}
