/*
 * Gathers banks page by page from the bank listing endpoint, sending placedId as the province and
 * nationwide as the city, and returns the combined list or the first error as a Result.
 */
package app.network2

import api.response.NumberBankPageParser
import app.regions.Bank
import app.network.api.BankApi
import retrofit2.HttpException

class BankPageRepository(private val api: BankApi) {
    suspend fun fetchBankPages(placedId: Int, nationwide: Int): Result<List<Bank>> {
        return runCatching {
            val accumulated = ArrayList<Bank>(64)
            var page = 1
            var iterations = 0
            while (true) {
                iterations++
                val response = api.banks(
                    provinceId = placedId,
                    cityId = nationwide,
                    search = "",
                    includePublicBanks = 1,
                    page = page,
                )
                // A non-2xx reply stops the loop, and runCatching turns it into a failed Result,
                // so pages already gathered are dropped.
                if (!response.isSuccessful) throw HttpException(response)
                val rawText = response.body()?.string().orEmpty()
                val parsed = NumberBankPageParser.INSTANCE.parsePage(rawText)
                accumulated.addAll(parsed.items)
                if (parsed.currentPage >= parsed.totalPages) break
                if (parsed.items.isEmpty() && parsed.currentPage == 1) break
                // The next page comes from the page the server reports, not a local counter, so a
                // reply of page 2 of 5 requests page 3 next.
                page = parsed.currentPage + 1
                // At most 100 requests
                if (iterations >= 100) break
            }
            accumulated
        }
    }
}
