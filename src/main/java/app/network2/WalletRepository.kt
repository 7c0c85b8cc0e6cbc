/*
 * Reads the balance and profile and starts wallet charges through WalletApi, parses each body with
 * AccountParser, and raises a non-2xx status as HttpException inside a Result. Profile reads go
 * through SessionCache: a fresh entry skips the network, a successful fetch is written back, and a
 * stale entry still covers a failed fetch.
 */
package app.network2

import account.Balance
import account.Profile
import api.response.AccountParser
import app.cache.SessionCache
import app.network.api.WalletApi
import com.taldetor.sms.data.network.dto.WalletChargeRequestDto
import retrofit2.HttpException

class WalletRepository(
    private val api: WalletApi,
    private val profileCache: SessionCache
) {
    suspend fun getBalance(): Result<Balance> = runCatching {
        val response = api.getBalance()
        if (!response.isSuccessful) throw HttpException(response)
        AccountParser.INSTANCE.parseBalance(response.body()?.string().orEmpty())
    }

    // A cached profile younger than 30 minutes is served directly; if the refresh fails, any cached copy is used.
    suspend fun getProfile(): Result<Profile> {
        val now = System.currentTimeMillis()
        val cached = profileCache.getSession()
        // The limit is 1,800,000 ms. An entry fetched 1,799,999 ms ago is returned directly, while
        // one exactly 1,800,000 ms old triggers a fetch.
        if (cached != null && now - cached.fetchedAtMs < 30 * 60 * 1000L) {
            return Result.success(cached.profile)
        }
        return runCatching {
            val response = api.getProfile()
            if (!response.isSuccessful) throw HttpException(response)
            val profile = AccountParser.INSTANCE.parseProfile(response.body()?.string().orEmpty())
            // The cache is written only after parsing succeeds, so a failed request or parse
            // leaves the old entry in place.
            profileCache.cacheSession(profile)
            profile
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { error ->
                if (cached != null) Result.success(cached.profile) else Result.failure(error)
            }
        )
    }

    suspend fun chargeWallet(amount: Long, redirectUrl: String): Result<String?> = runCatching {
        val response = api.chargeWallet(
            WalletChargeRequestDto(
                amount = amount,
                redirectUrl = redirectUrl
            )
        )
        if (!response.isSuccessful) throw HttpException(response)
        // The Result carries whatever nullable URL parseWalletChargePaymentUrl returns, and this
        // call does no further check on it.
        AccountParser.INSTANCE.parseWalletChargePaymentUrl(response.body()?.string().orEmpty())
    }
}
