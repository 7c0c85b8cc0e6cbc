/*
 * Fetches a fixed JSON file as AppVersionDto; Response keeps the HTTP status for the caller to
 * check.
 */
package app.network.api

import com.taldetor.sms.data.network.dto.AppVersionDto
import retrofit2.Response
import retrofit2.http.GET

interface AppVersionApi {
    @GET("-/snippets/2/raw/main/examplepluginversion.json")
    suspend fun getLatestVersion(): Response<AppVersionDto>
}
