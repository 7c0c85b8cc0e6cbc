/*
 * Wraps the ticket HTTP API so that each public call returns a Result instead of throwing. Each
 * public method runs inside runCatching, turns a non-successful response into an HttpException,
 * reads the body as a string and hands it to TicketResponseParser for list or detail parsing or a
 * post-success check. Create and reply send multipart bodies and share createFilePart for an
 * optional local attachment. The class holds no state beyond the injected API.
 */
package app.network2

import app.model.NewTicket
import app.network.api.TicketApi
import com.taldetor.sms.data.network.dto.TicketCloseRequest
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class TicketRepository(
    private val service: TicketApi
) {

    /**
     * Any exception raised here, from the HTTP check or from parsing, is captured as a Result
     * failure rather than propagating.
     */
    suspend fun listTickets(page: Int, pageSize: Int): Result<TicketListResult> = runCatching {
        val response = service.listTickets(page, pageSize)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        // A missing body becomes an empty string, so the parser never receives null.
        val payload = response.body()?.string().orEmpty()
        TicketResponseParser.parseListPage(payload, page, pageSize)
    }

    suspend fun getTicket(id: Long): Result<TicketDetailResult> = runCatching {
        val response = service.getTicket(id)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val payload = response.body()?.string().orEmpty()
        TicketResponseParser.parseDetail(payload)
    }

    suspend fun createTicket(ticket: NewTicket): Result<Unit> = runCatching {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("title", ticket.title)
            .addFormDataPart("question", ticket.question)
            .addFormDataPart("importance", ticket.importance)
            .addFormDataPart("support_department_id", ticket.departmentId.toString())

        // An attachment whose file no longer exists is dropped silently, and the ticket is still
        // sent without it.
        val path = ticket.attachmentPath
        if (path != null) {
            val filePart = createFilePart(path)
            if (filePart != null) {
                builder.addPart(filePart)
            }
        }

        val body = builder.build()
        val response = service.createTicket(body)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val payload = response.body()?.string().orEmpty()
        TicketResponseParser.assertPostSuccess(payload)
    }

    suspend fun replyTicket(id: Long, message: String, filePath: String?): Result<Unit> = runCatching {
        // The id and message travel as separate UTF-8 plain-text parts, not as a built form body
        // as in createTicket.
        val textType = "text/plain; charset=utf-8".toMediaTypeOrNull()
        val idBody = id.toString().toRequestBody(textType)
        val messageBody = message.toRequestBody(textType)
        // This is null both when no path is given and when the file at that path is missing.
        val filePart = filePath?.let { createFilePart(it) }

        // Pass null directly for filePart if it's null.
        val response = service.replyTicket(idBody, messageBody, filePart)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val payload = response.body()?.string().orEmpty()
        TicketResponseParser.assertPostSuccess(payload)
    }

    suspend fun closeTicket(id: Long): Result<Unit> = runCatching {
        val response = service.closeTicket(TicketCloseRequest(id))

        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val payload = response.body()?.string().orEmpty()
        TicketResponseParser.assertPostSuccess(payload)
    }

    /**
     * Returns null when nothing exists at the path, which both callers treat as no attachment.
     */
    private fun createFilePart(path: String): MultipartBody.Part? {
        val file = File(path)
        if (!file.exists()) {
            return null
        }

        // Guess the file's MIME type
        val contentType = URLConnection.guessContentTypeFromName(file.name)
        // Falls back to application/octet-stream when the name-based guess is null or does not
        // parse as a media type.
        val mediaType = if (contentType != null) {
            contentType.toMediaTypeOrNull() ?: "application/octet-stream".toMediaTypeOrNull()
        } else {
            "application/octet-stream".toMediaTypeOrNull()
        }

        // OkHttp reads the file's contents when the request is written, not at this point.
        val requestBody = file.asRequestBody(mediaType)

        // Attachments are sent under the "files[]" form field.
        return MultipartBody.Part.createFormData("files[]", file.name, requestBody)
    }
}
