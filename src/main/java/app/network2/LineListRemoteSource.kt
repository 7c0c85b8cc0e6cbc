package app.network2

import api.response.LineParser
import app.network.api.LineApi
import retrofit2.HttpException

class LineListRemoteSource(
    private val api: LineApi,
) {

    suspend fun listAccessibleLines(): Result<List<LineListItem>> = runCatching {
        // All accessible lines are requested: an empty search and no dedicated-line filter.
        val response = api.listAccessibleLines("", null)
        if (!response.isSuccessful) throw HttpException(response)
        LineParser.INSTANCE.parseLineList(response.body()?.string().orEmpty())
    }
}
