/*
 * Converts the stored create-request into its DTO with the shared converter, then sends it to the
 * API's edit call for the fixed request id.
 */
package app.network2

import app.lbs2.LbsCreateRequest

class EditRequestAction(
    private val repository: RequestRemoteSource,
    private val requestId: Long,
    private val request: LbsCreateRequest,
){
 suspend fun editRequest():Any?{
     val dto = request.let {
         RequestRemoteSource.toCreateRequestDto(it)
     }
     return repository.api.editRequest(requestId,dto)

 }
}
