/*
 * Wraps the phonebook HTTP API as suspend calls that return Result values instead of throwing.
 * Each method builds a request DTO or multipart body, calls the injected PhonebookApi, and turns
 * any non-2xx response into an HttpException. Where a body matters, it is read as a string and
 * handed to PhonebookParser to pull out an id or a page, or to confirm that a mutation succeeded.
 * runCatching wraps each body, so network, HTTP and parse errors all come back as Result.failure.
 */
package app.network2

import app.network.api.PhonebookApi
import api.response.PhonebookParser
import com.taldetor.sms.data.network.dto.PhonebookBulkUpsertItemDto
import com.taldetor.sms.data.network.dto.PhonebookBulkUpsertRequestDto
import com.taldetor.sms.data.network.dto.PhonebookContactUpsertDto
import com.taldetor.sms.data.network.dto.PhonebookCreateRequestDto
import l3.ContactPage
import l3.ContactUpsertItem
import l3.PhonebookPage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * Holds no state besides the injected api, so calls are independent and may be made in any order.
 */
class PhonebookRemoteDataSource(private val api: PhonebookApi) {

    /**
     * The title is trimmed before sending, and the id comes from parsing the response body; a
     * missing body reaches the parser as empty text.
     */
    suspend fun createPhonebook(name: String): Result<Long> = runCatching {
        val dto = PhonebookCreateRequestDto(title = name.trim())
        val response = api.createPhonebook(dto)
        if (!response.isSuccessful) throw HttpException(response)
        val body = response.body()?.string().orEmpty()
        PhonebookParser.INSTANCE.parseId(body)
    }

    /**
     * Reuses the create request DTO for renaming, and parses the returned id the same way as
     * createPhonebook.
     */
    suspend fun updatePhonebook(phonebookId: Long, name: String): Result<Long> = runCatching {
        val dto = PhonebookCreateRequestDto(title = name.trim())
        val response = api.updatePhonebook(phonebookId, dto)
        if (!response.isSuccessful) throw HttpException(response)
        val body = response.body()?.string().orEmpty()
        PhonebookParser.INSTANCE.parseId(body)
    }

    suspend fun addContact(phonebookId: Long, name: String, number: String?): Result<Unit> =
        runCatching {
            // The number goes trimmed; a missing one is sent empty, which the server refuses.
            val dto =
                PhonebookContactUpsertDto(
                    phonebookId = phonebookId,
                    prefix = "co",
                    name = name,
                    mobile = number?.trim().orEmpty()
                )
            val response = api.addContact(dto)
            if (!response.isSuccessful) throw HttpException(response)
        }

    /**
     * Builds the same contact DTO as addContact but sends it through the miteTroId-scoped
     * endpoint.
     */
    suspend fun addContactForMiteTro(
        miteTroId: String,
        phonebookId: Long,
        name: String,
        number: String?
    ): Result<Unit> =
        runCatching {
            val dto =
                PhonebookContactUpsertDto(
                    phonebookId = phonebookId,
                    prefix = "co",
                    name = name,
                    mobile = number?.trim().orEmpty()
                )
            val response = api.addContactForMiteTro(miteTroId, dto)
            if (!response.isSuccessful) throw HttpException(response)
        }

    suspend fun bulkUpsertContacts(
        phonebookId: Long,
        items: List<ContactUpsertItem>
    ): Result<Unit> =
        runCatching {
            // This return leaves the whole function with a successful Result, so an empty list
            // makes no request.
            if (items.isEmpty()) return runCatching { }
            // Contacts are uploaded in batches of at most 500 per request.
            items.chunked(500).forEach { chunk ->
                val request =
                    PhonebookBulkUpsertRequestDto(
                        phonebookId = phonebookId,
                        items =
                            chunk.map { row ->
                                PhonebookBulkUpsertItemDto(
                                    prefix = "co",
                                    name = row.name,
                                    mobile = row.mobile.trim(),
                                    attributes = row.attributes
                                )
                            }
                    )
                // Chunks are sent one after another; any failed chunk throws and ends the loop, so
                // earlier chunks stay uploaded and later ones are never sent. For example, 1,201
                // items give chunks of 500, 500 and 201, which is three requests.
                val response = api.bulkUpsertContacts(request)
                if (!response.isSuccessful) throw HttpException(response)
                val body = response.body()?.string().orEmpty()
                // A 2xx status alone is not enough; the parser can still reject the body and fail
                // the Result.
                PhonebookParser.INSTANCE.assertMutationSuccess(body)
            }
        }

    suspend fun excelUpsert(
        phonebookId: Long,
        bytes: ByteArray,
        fileName: String
    ): Result<Unit> =
        runCatching {
            // The phonebook id travels as a plain-text form field next to the file part.
            val idBody = phonebookId.toString().toRequestBody(PLAIN_TEXT_TYPE)
            val fileType =
                try {
                    ("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet").toMediaType()
                } catch (_: IllegalArgumentException) {
                    null
                } ?: "application/octet-stream".toMediaType()
            val fileBody = bytes.toRequestBody(fileType)
            // The part is named "file". A blank or whitespace-only file name is replaced by
            // contacts.xlsx, and any other name is sent trimmed.
            val part =
                MultipartBody.Part.createFormData(
                    "file",
                    fileName.trim().takeIf { it.isNotBlank() } ?: "contacts.xlsx",
                    fileBody
                )
            val response = api.excelUpsert(idBody, part)
            if (!response.isSuccessful) throw HttpException(response)
            val body = response.body()?.string().orEmpty()
            PhonebookParser.INSTANCE.assertMutationSuccess(body)
        }

    suspend fun fetchPhonebookPage(page: Int, perPage: Int): Result<PhonebookPage> =
        runCatching {
            val response = api.phonebooks(page, perPage)
            if (!response.isSuccessful) throw HttpException(response)
            val body = response.body()?.string().orEmpty()
            val parsed = PhonebookParser.INSTANCE.parsePhonebookPage(body)
            // Copies only the items and the paging fields into the domain PhonebookPage.
            PhonebookPage(parsed.items, parsed.currentPage, parsed.totalPages)
        }

    suspend fun fetchContactPage(
        phonebookId: Long,
        page: Int,
        perPage: Int,
        search: String?
    ): Result<ContactPage> =
        runCatching {
            // A zero or negative id fails the Result before any network call is made.
            if (phonebookId <= 0L) {
                throw IllegalArgumentException("invalid_phonebook")
            }
            // A blank search is sent as an empty query.
            val q = search?.trim().orEmpty()
            val response = api.contacts(phonebookId, page, perPage, q)
            if (!response.isSuccessful) throw HttpException(response)
            val body = response.body()?.string().orEmpty()
            val parsed = PhonebookParser.INSTANCE.parseContactPage(body)
            // Unlike PhonebookPage, this page also carries the total item count and the page size.
            ContactPage(
                parsed.items,
                parsed.currentPage,
                parsed.totalPages,
                parsed.totalItems,
                parsed.itemsPerPage
            )
        }

    suspend fun deleteContact(contactId: Long): Result<Unit> =
        runCatching {
            // Success depends only on the status code; the response body is never read.
            val response = api.deleteContact(contactId)
            if (!response.isSuccessful) throw HttpException(response)
        }

    private companion object {
        /**
         * Media type for the phonebook id form field in excelUpsert.
         */
        val PLAIN_TEXT_TYPE = "text/plain; charset=utf-8".toMediaType()
    }
}
