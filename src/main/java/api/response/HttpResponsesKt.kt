/*
 * Turns a suspending Retrofit call into a Result: the call is invoked, a non-2xx status is thrown
 * as HttpException, and runCatching turns that or any other exception into a failure. One form
 * closes and drops the body, the other returns it.
 */
package api.response

import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

suspend fun (suspend () -> Response<ResponseBody>).requireSuccessful(): Result<Unit> = runCatching {
    val response = invoke()
    if (!response.isSuccessful) {
        throw HttpException(response)
    }
    response.body()?.close()
}

suspend fun <T> (suspend () -> Response<T>).requireSuccessfulBody(): Result<T> = runCatching {
    val response = invoke()
    if (!response.isSuccessful) {
        throw HttpException(response)
    }
    // A successful response with no body, such as a 204, also fails here.
    response.body() ?: throw HttpException(response)
}

/** [requireSuccessful] over the call that block makes. */
@JvmName("requireSuccessfulCall")
suspend fun requireSuccessful(block: suspend () -> Response<ResponseBody>): Result<Unit> = block.requireSuccessful()

/** [requireSuccessfulBody] over the call that block makes. */
@JvmName("requireSuccessfulBodyCall")
suspend fun <T> requireSuccessfulBody(block: suspend () -> Response<T>): Result<T> = block.requireSuccessfulBody()
