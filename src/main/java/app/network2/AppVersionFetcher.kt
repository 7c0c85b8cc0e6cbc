/*
 * Fetches the latest version string from the API and yields it trimmed, or a failed Result when
 * the call fails or the version is blank.
 */
package app.network2

import app.network.api.AppVersionApi
import api.response.requireSuccessfulBody

class AppVersionFetcher(
    internal val client: AppVersionApi,
) {

    suspend fun fetchAppVersion(): Result<String> =
        requireSuccessfulBody { client.fetchLatestVersion() }
            .mapCatching { response ->
                val normalized = response.version?.trim().orEmpty()
                // A null version becomes an empty string, so null and whitespace-only values fail
                // here; mapCatching turns this require error into a failure.
                require(normalized.isNotEmpty()) {
                    "empty version"
                }
                normalized
            }
}

// The version call under the name the fetcher uses.
private suspend fun AppVersionApi.fetchLatestVersion() = getLatestVersion()
