package api.response

import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

suspend fun (suspend () -> Response<ResponseBody>).requireSuccessful(): Result<Unit> = runCatching {
    val response = invoke()
    if (!response.isSuccessful) {
        throw HttpException(response)
    }
    // Closing the body frees the connection. A null body is allowed.
    response.body()?.close()
}

suspend fun <T> (suspend () -> Response<T>).requireSuccessfulBody(): Result<T> = runCatching {
    val response = invoke()
    if (!response.isSuccessful) {
        throw HttpException(response)
    }
    // A successful response with no body is still a failure.
    response.body() ?: throw HttpException(response)
}
