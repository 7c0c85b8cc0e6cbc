package app.network2

import api.response.LineParser
import app.network.api.LineApi
import n3.PhoneLine
import retrofit2.HttpException

class LineListRemoteSource(
    private val api: LineApi,
) {

    suspend fun listAccessibleLines(dedicated: Boolean? = null): Result<List<PhoneLine>> = runCatching {
        // All accessible lines are requested with an empty search; dedicated narrows the list.
        val response = api.listAccessibleLines("", dedicated)
        if (!response.isSuccessful) throw HttpException(response)
        LineParser.INSTANCE.parseLineList(response.body()?.string().orEmpty())
    }
}
