/*
 * Wraps each LbsApi call for location-based requests and their orders in a Result, so callers get
 * failures as values rather than exceptions. Most methods make the call, turn a non-2xx status
 * into an HttpException inside runCatching, read the raw body as a string and hand it to the
 * shared LbsParser. Edit and cancel go through requireSuccessful instead and carry no payload.
 */
package app.network2

import com.taldetor.sms.data.network.dto.LbsCreateRequestDto
import api.response.LbsParser
import api.response.requireSuccessful
import app.lbs2.LbsCreateRequest
import app.lbs2.LbsOrderPaymentQuote
import app.lbs2.LbsRequestListPage
import app.network.api.LbsApi
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class RequestRemoteSource(
    private val api: LbsApi,
) {

    /**
     * A missing body reaches the parser as an empty string. An HttpException and anything the
     * parser throws both end up as Result.failure.
     */
    suspend fun createRequest(request: LbsCreateRequest): Result<LbsCreateRequestResult> = runCatching {
        val response = api.createRequest(request.toCreateRequestDto())
        if (!response.isSuccessful) throw HttpException(response)
        LbsParser.INSTANCE.parseCreateResult(response.body()?.string().orEmpty())
    }

    /**
     * The requested id is passed to parseDetail along with the body, so the parser has the id the
     * caller asked for.
     */
    suspend fun getRequestDetail(requestId: Long): Result<LbsRequestDetailPage> = runCatching {
        val response = api.getRequestDetail(requestId)
        if (!response.isSuccessful) throw HttpException(response)
        LbsParser.INSTANCE.parseDetail(response.body()?.string().orEmpty(), requestId)
    }

    /**
     * Success carries Unit here, and the same DTO mapping as createRequest is reused for the edit.
     */
    suspend fun editRequest(requestId: Long, request: LbsCreateRequest): Result<Unit> = requireSuccessful {
        api.editRequest(requestId, request.toCreateRequestDto())
    }

    suspend fun cancelRequest(requestId: Long): Result<Unit> = requireSuccessful {
        api.cancelRequest(requestId)
    }

    suspend fun listRequests(page: Int): Result<LbsRequestListPage> = runCatching {
        val response = api.listRequests(page)
        if (!response.isSuccessful) throw HttpException(response)
        LbsParser.INSTANCE.parseListPage(response.body()?.string().orEmpty())
    }

    suspend fun payOrder(
        orderId: Long,
        gateway: String,
    ): Result<String> = runCatching {
        // Each field goes as a text/plain body. The order id is sent as its decimal string (42
        // becomes "42"), the payment source is always "gateway" and the second argument is the redirect URL.
        val response = api.payOrder(
            orderId = orderId.toString().toRequestBody(plainTextType),
            paymentSource = "gateway".toRequestBody(plainTextType),
            redirectUrl = gateway.toRequestBody(plainTextType),
        )
        if (!response.isSuccessful) throw HttpException(response)
        LbsParser.INSTANCE.parsePaymentUrl(response.body()?.string().orEmpty())
    }

    /**
     * originalAmount is never sent to the server; only the order id and code go out. The amount
     * and id are given to the parser to build the quote.
     */
    suspend fun applyOrderDiscount(
        orderId: Long,
        code: String,
        originalAmount: Long,
    ): Result<LbsOrderPaymentQuote> = runCatching {
        val response = api.applyOrderDiscount(
            orderId = orderId.toString().toRequestBody(plainTextType),
            discountCode = code.toRequestBody(plainTextType),
        )
        if (!response.isSuccessful) throw HttpException(response)
        LbsParser.INSTANCE.parseOrderPaymentQuote(response.body()?.string().orEmpty(), orderId, originalAmount)
    }

    private companion object {
        /**
         * Built once in the companion and shared by every text/plain body in payOrder and
         * applyOrderDiscount.
         */
        val plainTextType: MediaType = "text/plain".toMediaType()
    }
}

/**
 * Enum-like fields go out as their labels.
 */
internal fun LbsCreateRequest.toCreateRequestDto(): LbsCreateRequestDto = LbsCreateRequestDto(
    text = text,
    startTime = startTimeSeconds,
    endTime = endTimeSeconds,
    receiverCount = receiverCount,
    latitude = latitude,
    longitude = longitude,
    radius = radius,
    address = address,
    dispatchMoment = dispatchMoment.momentLabel,
    receiverGender = receiverGender.genderLabel,
    receiverAgeFrom = receiverAgeFrom,
    receiverAgeTo = receiverAgeTo,
    device = device.deviceLabel,
)
