/*
 * Fetches one inbox page through InboxApi and parses the raw body with InboxParser; a non-2xx
 * status, a transport error or a parse error all come back as a failed Result.
 */
package app.network2

import api.response.InboxParser
import app.network.api.InboxApi
import retrofit2.HttpException

class InboxRepository(
    private val api: InboxApi
) {
    suspend fun getInbox(page: Int, perPage: Int): Result<InboxPageResult> = runCatching {
        val response = api.getInbox(page = page, limit = perPage)
        if (!response.isSuccessful) throw HttpException(response)
        InboxParser.INSTANCE.parsePaged(
            response.body()?.string().orEmpty(),
            page,
            perPage
        )
    }
}
