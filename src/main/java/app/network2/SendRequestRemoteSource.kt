/*
 * Fetches send requests, one request's detail and its per-line items from SendRequestApi, each as
 * a Result. Every method throws HttpException on a non-2xx response inside runCatching, then
 * parses the body string with the shared SendRequestParser.
 */
package app.network2

import api.response.SendRequestParser
import app.network.api.SendRequestApi
import app.sendrequest.SendRequestDetail
import app.sendrequest.SendRequestListPage
import retrofit2.HttpException

class SendRequestRemoteSource(
    private val api: SendRequestApi,
) {

    /**
     * page and pageSize go to both the server and the parser, so the parsed page carries the
     * values that were requested.
     */
    suspend fun listSendRequests(
        page: Int,
        pageSize: Int,
    ): Result<SendRequestListPage> = runCatching {
        val response = api.listSendRequests(page, pageSize)
        if (!response.isSuccessful) throw HttpException(response)
        SendRequestParser.INSTANCE.parseSendRequestListPage(
            response.body()?.string().orEmpty(),
            page,
            pageSize,
        )
    }

    suspend fun getSendRequestDetail(sendRequestId: String): Result<SendRequestDetail> = runCatching {
        val response = api.getSendRequestDetail(sendRequestId)
        if (!response.isSuccessful) throw HttpException(response)
        SendRequestParser.INSTANCE.parseSendRequestDetail(response.body()?.string().orEmpty())
    }

    suspend fun listSendRequestItems(
        sendRequestId: String,
        page: Int,
        pageSize: Int,
        search: String?,
        status: String?,
    ): Result<SendRequestLineItemsPage> = runCatching {
        // pageSize is sent as limit. Search and status are trimmed and null becomes empty, so
        // null, "" and "  " all send an empty filter, while " done " is sent as "done".
        val response = api.listSendRequestItems(
            sendRequestId = sendRequestId,
            page = page,
            limit = pageSize,
            search = search?.trim().orEmpty(),
            status = status?.trim().orEmpty(),
        )
        if (!response.isSuccessful) throw HttpException(response)
        SendRequestParser.INSTANCE.parseSendRequestItemListPage(
            response.body()?.string().orEmpty(),
            page,
            pageSize,
        )
    }
}
