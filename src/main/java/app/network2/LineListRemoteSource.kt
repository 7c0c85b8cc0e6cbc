package app.network2

import api.response.LineParser
import app.network.api.LineApi
import retrofit2.HttpException

class LineListRemoteSource(
    private val api: LineApi,
) {

    suspend fun listAccessibleLines(): Result<List<LineListItem>> = runCatching {
        // All accessible lines are requested with both optional arguments left null.
        val response = api.listAccessibleLines(null, null)
        if (!response.isSuccessful) throw HttpException(response)
        LineParser.parseLineList(response.body()?.string().orEmpty())
    }
}
