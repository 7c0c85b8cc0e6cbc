/*
 * Cancels the request whose id was fixed at construction by calling the remote source's API
 * directly.
 */
package app.network2

class CancelRequestAction(
    private val repository: RequestRemoteSource,
    private val requestId: Long,
){
    suspend fun cancelRequest() = repository.api.cancelRequest(requestId)
}
