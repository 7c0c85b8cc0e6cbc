/*
 * Manages phonebooks and their contacts. Books are listed, created and updated; contacts are
 * listed per book, added, deleted and upserted in bulk or from Excel. Two calls share the same
 * POST path. addContact takes only the body, while addContactForMiteTro also carries its own
 * Api-Key header and a MiteTroAuthTag.
 */
package app.network.api

import app.network.interceptor.MiteTroAuthTag
import com.taldetor.sms.data.network.dto.PhonebookBulkUpsertRequestDto
import com.taldetor.sms.data.network.dto.PhonebookContactUpsertDto
import com.taldetor.sms.data.network.dto.PhonebookCreateRequestDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface PhonebookApi {
    @GET("ws/v1/phone_book")
    suspend fun phonebooks(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<ResponseBody>

    @POST("ws/v1/phone_book")
    suspend fun createPhonebook(@Body body: PhonebookCreateRequestDto): Response<ResponseBody>

    @PUT("ws/v1/phone_book/{id}")
    suspend fun updatePhonebook(
        @Path("id") id: Long,
        @Body body: PhonebookCreateRequestDto,
    ): Response<ResponseBody>

    /**
     * The id goes on the wire as phone_book_id. search is non-null, so an empty string is still
     * sent as an empty value.
     */
    @GET("ws/v1/phone_book_data")
    suspend fun contacts(
        @Query("phone_book_id") phonebookId: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("search") search: String,
    ): Response<ResponseBody>

    @POST("ws/v1/phone_book_data")
    suspend fun addContact(@Body body: PhonebookContactUpsertDto): Response<ResponseBody>

    /**
     * Same endpoint as addContact; here the Api-Key header is supplied per call and the default
     * tag marks the request for MiteTroAuthTag-aware interceptors.
     */
    @POST("ws/v1/phone_book_data")
    suspend fun addContactForMiteTro(
        @Header("Api-Key") apiKey: String,
        @Body body: PhonebookContactUpsertDto,
        @Tag miteTroAuthTag: MiteTroAuthTag = MiteTroAuthTag(),
    ): Response<ResponseBody>

    /**
     * The contact id goes into the path, and no body is sent.
     */
    @DELETE("ws/v1/phone_book_data/{id}")
    suspend fun deleteContact(@Path("id") id: Long): Response<ResponseBody>

    /**
     * The whole batch travels in one PhonebookBulkUpsertRequestDto body.
     */
    @POST("ws/v1/phone_book_data/bulk-upsert")
    suspend fun bulkUpsertContacts(@Body body: PhonebookBulkUpsertRequestDto): Response<ResponseBody>

    /**
     * The file part has no name in its annotation, so the MultipartBody.Part must carry its own
     * form-data name. phone_book_id is a text part that the caller builds as a RequestBody.
     */
    @Multipart
    @POST("ws/v1/phone_book_data/excel-upsert")
    suspend fun excelUpsert(
        @Part("phone_book_id") phoneBookId: RequestBody,
        @Part file: MultipartBody.Part,
    ): Response<ResponseBody>
}
