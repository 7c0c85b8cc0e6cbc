/*
 * Checks the text ErrorMessageResolver chooses for each kind of failure. Some errors come from
 * parsers: a failed status, or a success missing data, thrown as IllegalStateException. Others are
 * HTTP errors whose body may or may not be JSON with a message. The resolver reads string
 * resources from the Robolectric application.
 */
package app.sms.ui

import api.response.AccountParser
import api.response.SmsResponseParser
import com.taldetor.sms.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** A failed reply, as a parser throws it, and the text ErrorMessageResolver shows for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorMessagesTest {
    /**
     * Expected texts come from these same resources, so the test doesn't depend on the wording of
     * a translation.
     */
    private val res = RuntimeEnvironment.getApplication().resources

    private fun shown(error: Throwable) = ErrorMessageResolver.getErrorMessage(error, res)

    @Test
    fun aFailedStatusShowsTheServersMessage() {
        // assertThrows returns the exception, so the same object the parser threw goes to the
        // resolver.
        val error = assertThrows(IllegalStateException::class.java) {
            SmsResponseParser.INSTANCE.parseSendSimple("""{"status":"error","message":" اعتبار کافی نیست "}""")
        }
        // The server's message is shown with its surrounding spaces trimmed.
        assertEquals("اعتبار کافی نیست", shown(error))
    }

    @Test
    fun anInternalCodeShowsTheGenericText() {
        val error = assertThrows(IllegalStateException::class.java) {
            // A success status with an empty URL is still an error; its message is an internal
            // code, not text for the user.
            AccountParser.INSTANCE.parseWalletChargePaymentUrl("""{"status":"success","data":{"url":""}}""")
        }
        assertEquals("wallet_charge_missing_url", error.message)
        // The resolver doesn't show internal codes; they get the generic text.
        assertEquals(res.getString(R.string.auth_error_generic), shown(error))
    }

    @Test
    fun anHttpErrorShowsTheErrorBodysMessageElseTheCode() {
        // A Retrofit HttpException carrying the given code and error body, as a failed suspend
        // call throws it.
        fun http(code: Int, body: String) =
            HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))
        assertEquals("Number is invalid", shown(http(422, """{"message":"Number is invalid"}""")))
        // This message on a 403 gets the resource's token-invalid text, not the raw server text.
        assertEquals(res.getString(R.string.auth_token_error_invalid), shown(http(403, """{"message":"Api-Key not valid"}""")))
        // The body isn't JSON, so the resolver falls back to the HTTP text formatted with the
        // code.
        assertEquals(res.getString(R.string.auth_error_http, 502), shown(http(502, "<html>Bad gateway</html>")))
    }
}
