/*
 * Declares the Retrofit endpoints for listing, reading, creating, closing and replying to support
 * tickets. Each returns the unparsed HTTP response, so a non-2xx status comes back as a value
 * rather than an exception.
 */
package app.network.api

import com.taldetor.sms.data.network.dto.TicketCloseRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketApi {
    /**
     * If page or perPage is null, Retrofit leaves that query parameter out of the URL.
     */
    @GET("ws/v1/ticket")
    suspend fun listTickets(
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): Response<ResponseBody>

    /**
     * The id is written into the path in place of the {id} segment.
     */
    @GET("ws/v1/ticket/{id}")
    suspend fun getTicket(@Path("id") id: Long): Response<ResponseBody>

    /**
     * This takes a prebuilt RequestBody, so the caller chooses its content type and encoding.
     */
    @POST("ws/v1/ticket")
    suspend fun createTicket(@Body body: RequestBody): Response<ResponseBody>

    @POST("ws/v1/ticket/closed")
    suspend fun closeTicket(@Body body: TicketCloseRequest): Response<ResponseBody>

    /**
     * files is one optional part: a null one is left out, so a reply carries at most one attachment.
     */
    @Multipart
    @POST("ws/v1/ticket/reply")
    suspend fun replyTicket(
        @Part("ticket_id") ticketId: RequestBody,
        @Part("text") text: RequestBody,
        @Part files: MultipartBody.Part?
    ): Response<ResponseBody>
}
