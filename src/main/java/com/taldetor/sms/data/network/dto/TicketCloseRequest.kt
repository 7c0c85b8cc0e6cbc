/*
 * Request body that names the ticket to close by its numeric ticket_id.
 */
package com.taldetor.sms.data.network.dto

import com.squareup.moshi.Json

data class TicketCloseRequest(
    @Json(name = "ticket_id") val ticketId: Long
)
