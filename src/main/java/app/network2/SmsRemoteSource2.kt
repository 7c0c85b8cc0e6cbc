/*
 * Turns the app's SMS cost and send requests into wire DTOs, posts them through SmsApi, and parses
 * the raw reply text with SmsResponseParser. Each method runs inside runCatching, so a non-2xx
 * status becomes a failed Result carrying HttpException, and a missing body is parsed as an empty
 * string. Only estimateCost takes its number format from the caller. All four send methods fix it
 * to Language.English and read their replies with parseSendSimple.
 */
package app.network2

import api.response.SmsResponseParser
import app.network.api.SmsApi
import com.taldetor.sms.data.network.dto.SendSimpleRequestDto
import com.taldetor.sms.data.network.dto.SendSmsBankRequestDto
import com.taldetor.sms.data.network.dto.SendSmsKeywordsRequestDto
import com.taldetor.sms.data.network.dto.SmsBankRecipientItemDto
import com.taldetor.sms.data.network.dto.SmsCalculateCostRequestDto
import com.taldetor.sms.data.network.dto.SmsKeywordRecipientDto
import com.taldetor.sms.data.network.dto.SmsPhonebookItemDto
import n3.BankSendRequest
import n3.GroupSendRequest
import n3.Language
import n3.NumbersSendRequest
import n3.VariableSendRequest
import retrofit2.HttpException

class SmsRemoteSource2(private val api: SmsApi) {

    /**
     * The caller's language is sent as numberFormat through wireValue, so an estimate can use a
     * different format from the sends, which always send English.
     */
    suspend fun estimateCost(text: String, receiverCount: Int, lineNumber: String, language: Language) = runCatching {
        val dto = SmsCalculateCostRequestDto(
            text = text,
            receiverCount = receiverCount,
            lineNumber = lineNumber,
            numberFormat = language.wireValue,
        )
        val response = api.calculateCost(dto)
        if (!response.isSuccessful) throw HttpException(response)
        // From here on this local text shadows the text parameter, so it holds the reply body, not
        // the message.
        val text = response.body()?.string().orEmpty()
        SmsResponseParser.INSTANCE.parseCost(text)
    }

    suspend fun sendToNumbers(request: NumbersSendRequest) = runCatching {
        // Recipients are converted with toString, so each recipient's string form is what the
        // server receives.
        val dto = SendSimpleRequestDto(
            text = request.text,
            lineNumber = request.lineNumber,
            recipients = request.recipients.map { it.toString() },
            numberFormat = Language.English.wireValue,
            schedule = request.schedule,
        )
        val response = api.sendSimple(dto)
        if (!response.isSuccessful) throw HttpException(response)
        SmsResponseParser.INSTANCE.parseSendSimple(response.body()?.string().orEmpty())
    }

    suspend fun sendToBank(request: BankSendRequest) = runCatching {
        // A bank send always wraps its bankId, limit and offset in a one-element recipients list.
        val dto = SendSmsBankRequestDto(
            text = request.text,
            recipients = listOf(SmsBankRecipientItemDto(bankId = request.bankId, limit = request.limit, offset = request.offset)),
            lineNumber = request.lineNumber,
                numberFormat = Language.English.wireValue,
                schedule = request.schedule,
            )
        val response = api.sendToNumberBank(dto)
        if (!response.isSuccessful) throw HttpException(response)
        SmsResponseParser.INSTANCE.parseSendSimple(response.body()?.string().orEmpty())
    }

    suspend fun sendToGroup(request: GroupSendRequest) = runCatching {
        // Phonebook sends use the same DTO and endpoint as sendToNumbers. They fill
        // selectedPhoneBooks instead of recipients and carry a single entry.
        val dto = SendSimpleRequestDto(
            text = request.text,
            lineNumber = request.lineNumber,
            selectedPhoneBooks = listOf(SmsPhonebookItemDto(id = request.phonebookId, offset = request.offset, limit = request.limit)),
            numberFormat = Language.English.wireValue,
            schedule = request.schedule,
        )
        val response = api.sendSimple(dto)
        if (!response.isSuccessful) throw HttpException(response)
        SmsResponseParser.INSTANCE.parseSendSimple(response.body()?.string().orEmpty())
    }

    suspend fun sendWithVariables(request: VariableSendRequest) = runCatching {
        // Each variable becomes one keyword recipient that pairs its mobile with its value, so an
        // empty variables list still posts a request with no recipients.
        val dto = SendSmsKeywordsRequestDto(
            text = request.text,
            lineNumber = request.lineNumber,
            recipients = request.variables.map { SmsKeywordRecipientDto(it.mobile, it.value) },
            numberFormat = Language.English.wireValue,
            schedule = request.schedule,
        )
        // Variable sends use their own keywords endpoint, but their reply is parsed in the same
        // way as a simple send.
        val response = api.sendKeywords(dto)
        if (!response.isSuccessful) throw HttpException(response)
        SmsResponseParser.INSTANCE.parseSendSimple(response.body()?.string().orEmpty())
    }
}
