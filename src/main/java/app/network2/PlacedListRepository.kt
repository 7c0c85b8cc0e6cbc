/*
 * Loads region lists from two paged location endpoints, either the cities under one parent or all
 * provinces, through one shared paging loop. The loop parses each page and stops on the reported
 * last page or on an empty page. It then drops repeated ids. Each public call wraps errors in a
 * Result, including the HttpException that bodyText raises for non-2xx replies.
 */
package app.network2

import api.response.GeoParser
import app.model.Region
import app.network.api.LocationApi
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class PlacedListRepository(private val api: LocationApi) {

    suspend fun fetchPlacedList(parentId: Int, nationwideInfo: Boolean): Result<List<Region>> {
        return runCatching {
            fetchAllPages { p ->
                api.cities(
                    provinceId = parentId.toString(),
                    page = p,
                    hasAnyBanks = if (nationwideInfo) 1 else null,
                ).bodyText()
            }
        }
    }

    suspend fun fetchAllPlacedBanks(): Result<List<Region>> {
        return runCatching {
            fetchAllPages { p ->
                api.provinces(page = p).bodyText()
            }
        }
    }

    private suspend fun fetchAllPages(
        fetchRaw: suspend (Int?) -> String
    ): List<Region> {
        val all = ArrayList<Region>(128)
        // The first request is sent without a page number
        var requestedPage: Int? = null
        var currentPage = 1
        var totalPages = 1
        var iterations = 0

        while (true) {
            iterations++
            val raw = fetchRaw(requestedPage)
            // Both endpoints share GeoParser's parsePlacedList, so city and province replies must
            // use the same page layout.
            val parsed = GeoParser.INSTANCE.parsePlacedList(raw)
            all.addAll(parsed.items)
            currentPage = parsed.currentPage
            // coerceAtLeast(1) makes a reported total of 0 or less count as one page, so a first
            // reply numbered 1 ends the loop.
            totalPages = parsed.totalPages.coerceAtLeast(1)

            if (currentPage >= totalPages) break
            // An empty page ends paging whatever its number, which guards against a total that
            // never arrives.
            if (parsed.items.isEmpty()) break
            // After page 2 of 4 the next call asks for page 3, using the server's page number
            // rather than the count of requests.
            requestedPage = currentPage + 1
            // At most 100 requests
            if (iterations >= 100) break
        }

        // Keep only the first item for each id
        return all.distinctBy { it.id }
    }
}

// A non-2xx reply fails the whole listing; a missing body reads as empty.
private fun Response<ResponseBody>.bodyText(): String {
    if (!isSuccessful) throw HttpException(this)
    return body()?.string().orEmpty()
}
