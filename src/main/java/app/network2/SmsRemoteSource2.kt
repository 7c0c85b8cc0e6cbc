package app.network2

import api.response.SmsResponseParser
import app.model.BankSend
import app.model.CostOptions
import app.model.KeywordSend
import app.model.PhonebookSend
import app.model.SimpleSend
import app.network.api.SmsApi
import com.taldetor.sms.data.network.dto.SendSimpleRequestDto
import com.taldetor.sms.data.network.dto.SendSmsBankRequestDto
import com.taldetor.sms.data.network.dto.SendSmsKeywordsRequestDto
import com.taldetor.sms.data.network.dto.SmsBankRecipientItemDto
import com.taldetor.sms.data.network.dto.SmsCalculateCostRequestDto
import com.taldetor.sms.data.network.dto.SmsKeywordRecipientDto
import com.taldetor.sms.data.network.dto.SmsPhonebookItemDto
import retrofit2.HttpException

class SmsRemoteSource2(private val api: SmsApi) {

    /**
     * A non-2xx response throws HttpException inside runCatching, so the caller receives
     * Result.failure rather than an exception. A missing body is parsed as an empty string.
     */
    suspend fun calculateCost(originalMessage: String, randomMessageCount: Int, basePhoneNumbers: String, options: CostOptions) = runCatching {
        val dto = SmsCalculateCostRequestDto(
            original_message = originalMessage,
            random_message_count = randomMessageCount,
            base_phone_numbers = basePhoneNumbers,
            options = options.value,
        )
        val response = api.calculateCost(dto)
        if (!response.isSuccessful) throw HttpException(response)
        val text = response.body()?.string().orEmpty()
        SmsResponseParser.parseCost(text)
    }

    suspend fun sendSimple(request: SimpleSend) = runCatching {
        val dto = SendSimpleRequestDto(
            s = request.sender,
            message = request.message,
            numbers = request.numbers,
            language = "english",
            interval = request.interval,
        )
        val response = api.sendSimple(dto)
        if (!response.isSuccessful) throw HttpException(response)
        SmsResponseParser.parseSendSimple(response.body()?.string().orEmpty())
    }

    suspend fun sendToBank(request: BankSend) = runCatching {
        val dto = SendSmsBankRequestDto(
            s = request.sender,
            sms_bank_recipients = listOf(SmsBankRecipientItemDto(id = request.recipientId, sms_bank_id = request.smsBankId, phone_number = request.phoneNumber)),
            base_message = request.baseMessage,
                language = "english",
                interval = request.interval,
            )
        val response = api.sendToNumberBank(dto)
        if (!response.isSuccessful) throw HttpException(response)
        // Bank sends reuse the simple-send parser, so both must return the same response shape.
        SmsResponseParser.parseSendSimple(response.body()?.string().orEmpty())
    }

    suspend fun sendToPhonebook(request: PhonebookSend) = runCatching {
        // Phonebook sends use the same DTO and endpoint as sendSimple. They fill phoneBooks
        // instead of numbers and carry a single entry.
        val dto = SendSimpleRequestDto(
            s = request.sender,
            message = request.message,
            phoneBooks = listOf(SmsPhonebookItemDto(phone_book_id = request.phoneBookId, receiveid = request.receiverId, phone_number = request.phoneNumber)),
            language = "english",
            interval = request.interval,
        )
        val response = api.sendSimple(dto)
        if (!response.isSuccessful) throw HttpException(response)
        SmsResponseParser.parseSendSimple(response.body()?.string().orEmpty())
    }

    suspend fun sendKeywords(request: KeywordSend) = runCatching {
        val dto = SendSmsKeywordsRequestDto(
            s = request.sender,
            message = request.message,
            recipients = request.recipients.map { SmsKeywordRecipientDto(it.phoneNumber, it.keyword) },
            language = "english",
            interval = request.interval,
        )
        val response = api.sendKeywords(dto)
        if (!response.isSuccessful) throw HttpException(response)
        SmsResponseParser.parseSendSimple(response.body()?.string().orEmpty())
    }
}
