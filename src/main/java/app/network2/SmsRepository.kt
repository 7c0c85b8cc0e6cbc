/*
 * Wraps PatternApi calls that create, update, list, read and send SMS patterns, and returns each
 * outcome as a Result so that HTTP and parse errors become failures rather than exceptions. Every
 * call checks the HTTP status first and turns the error body into a message through
 * parseErrorMessage. fetchCode and updateStatus also fail when the JSON status field is present
 * and is not success. When debugSpeedTest is set, the create, detail, list and update calls get a
 * new LoggingInterceptor as their extra argument; otherwise they get null.
 */
package app.network2

import okhttp3.RequestBody.Companion.toRequestBody
import api.response.PatternParser
import api.response.SmsResponseParser
import app.network.api.PatternApi
import app.network.interceptor.LoggingInterceptor
import mitetro.model.SmsPatternListPage
import com.taldetor.sms.data.network.dto.PatternSendRequestDto
import n3.Language
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONArray
import org.json.JSONObject
import sms.SendRequestResult

class SmsRepository(
    private val api: PatternApi
) {
    companion object {
        /**
         * Shared by fetchCode and updateStatus to send the caller's JSON string as the request
         * body.
         */
        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        // Turns a server error body into a readable message; if the body isn't JSON, the trimmed text is returned.
        fun parseErrorMessage(errorBody: String?): String {
            val raw = (errorBody ?: "").trim()
            // An empty or whitespace-only body gives the fixed fallback message, never an empty
            // string.
            if (raw.isEmpty()) return "خطای ارتباط با سرور"
            return try {
                val json = JSONObject(raw)
                val message = json.optString("message").trim()
                // A non-blank top-level message takes precedence over anything under errors.
                if (!message.isBlank()) return message
                val errors = json.optJSONObject("errors")
                if (errors != null) {
                    // Gathers the non-blank strings from errors, where each value may be a single
                    // string or an array; values of other types are skipped. For example,
                    // {"errors":{"phone":["", " bad "]}} collects only "bad".
                    val keys = errors.keys()
                    val all = ArrayList<String>()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val v = errors.opt(key)
                        when (v) {
                            is String -> if (!v.isBlank()) all.add(v.trim())
                            is JSONArray -> {
                                for (i in 0 until v.length()) {
                                    val msg = v.optString(i).trim()
                                    if (msg.isNotEmpty()) all.add(msg)
                                }
                            }
                        }
                    }
                    // Only the first collected message is returned and the rest are dropped. If
                    // nothing was collected, the fixed fallback is used.
                    val first = all.firstOrNull()
                    if (!first.isNullOrBlank()) return first
                }
                "خطای ارتباط با سرور"
            } catch (_: Throwable) {
                raw
            }
        }
    }

    suspend fun fetchCode(requestJson: String, debugSpeedTest: Boolean): Result<String> = runCatching {
        val body = requestJson.toRequestBody(JSON_MEDIA_TYPE)
        // The call-thanks tag (its Api-Key) is attached only when debugSpeedTest is set.
        val interceptor = if (debugSpeedTest) LoggingInterceptor() else null

        val response = api.create(body, interceptor)
        if (!response.isSuccessful) {
            throw IllegalStateException(parseErrorMessage(response.errorBody()?.string()))
        }

        val raw = response.body()?.string().orEmpty()
        // JSONObject throws on an empty body or one that is not an object, and runCatching reports
        // that as a failure.
        val root = JSONObject(raw)
        val status = root.optString("status")
        // A missing or blank status counts as success. Only a present value other than success, in
        // any letter case, fails, and then the whole body is scanned for a message.
        if (!status.isBlank() && !status.equals("success", ignoreCase = true)) {
            throw IllegalStateException(parseErrorMessage(raw))
        }
        // data may be a string, an object or a number. For an object, code is tried first, then
        // pattern_code, then id. optLong gives 0 when id is absent, so {"data":{}} yields "0"
        // rather than an empty code.
        val code = when (val dataAny = root.opt("data")) {
            is String -> dataAny.trim()
            is JSONObject -> {
                val fromCode = dataAny.optString("code").trim()
                fromCode
                    .ifEmpty { dataAny.optString("pattern_code").trim() }
                    .ifEmpty { dataAny.optLong("id").toString() }
            }
            is Number -> dataAny.toString()
            else -> ""
        }
        // Only a blank string data, or data that is missing or of another type, reaches this point
        // empty.
        if (code.isEmpty()) throw IllegalStateException("empty_code")
        code
    }

    suspend fun getDetail(id: String, debugSpeedTest: Boolean): Result<PatternDetail?> = runCatching {
        // The id is trimmed before it is sent as the code query value.
        val safeId = id.trim()
        val interceptor = if (debugSpeedTest) LoggingInterceptor() else null
        val response = api.detail(code = safeId, miteTroAuthTag = interceptor)
        if (!response.isSuccessful) {
            throw IllegalStateException(parseErrorMessage(response.errorBody()?.string()))
        }
        val raw = response.body()?.string().orEmpty()
        // parseDetail's result is passed through as is, and the Result type allows it to be null.
        PatternParser.INSTANCE.parseDetail(raw)
    }

    suspend fun getListPage(page: Int, size: Int, debugSpeedTest: Boolean): Result<SmsPatternListPage> = runCatching {
        val interceptor = if (debugSpeedTest) LoggingInterceptor() else null
        val response = api.list(page = page, limit = size, miteTroAuthTag = interceptor)
        if (!response.isSuccessful) {
            throw IllegalStateException(parseErrorMessage(response.errorBody()?.string()))
        }
        val raw = response.body()?.string().orEmpty()
        val parsed = PatternParser.INSTANCE.parseListPage(raw)
        // Copies the parsed items and paging numbers into the model returned to callers.
        SmsPatternListPage(parsed.items, parsed.currentPage, parsed.totalPages)
    }

    suspend fun sendPattern(
        patternCode: String,
        phone: String,
        attrs: Map<String, Any?>?,
        lineNumber: String,
        language: Language,
        whenIso: String?
    ): Result<SendRequestResult> = runCatching {
        // Attribute values are turned into strings. A null value becomes "", and a null map
        // becomes an empty map; for example, {n=5, x=null} becomes {n=5, x=}. A null whenIso is
        // passed on as a null schedule.
        val dto = PatternSendRequestDto(
            code = patternCode,
            recipient = phone,
            attributes = attrs.orEmpty().mapValues { it.value?.toString().orEmpty() },
            lineNumber = lineNumber,
            numberFormat = language.wireValue,
            schedule = whenIso
        )

        // Unlike the other calls here, this one takes no interceptor argument.
        val response = api.sendPattern(dto)
        if (!response.isSuccessful) {
            throw IllegalStateException(parseErrorMessage(response.errorBody()?.string()))
        }

        val raw = response.body()?.string().orEmpty()
        SmsResponseParser.INSTANCE.parseSendSimple(raw)
    }

    suspend fun updateStatus(requestJson: String, debugSpeedTest: Boolean): Result<Unit> = runCatching {
        val body = requestJson.toRequestBody(JSON_MEDIA_TYPE)
        val interceptor = if (debugSpeedTest) LoggingInterceptor() else null

        val response = api.update(body, interceptor)
        if (!response.isSuccessful) {
            throw IllegalStateException(parseErrorMessage(response.errorBody()?.string()))
        }

        val raw = response.body()?.string().orEmpty()
        // Uses the same status rule as fetchCode. The body must still be a JSON object, but its
        // data field is ignored.
        val root = JSONObject(raw)
        val status = root.optString("status")
        if (!status.isBlank() && !status.equals("success", ignoreCase = true)) {
            throw IllegalStateException(parseErrorMessage(raw))
        }
        Unit
    }
}
