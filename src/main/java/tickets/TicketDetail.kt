package tickets

import app.tickets.TicketMessage

/** A ticket with its thread; a closed ticket has canReply and canClose false. */
data class TicketDetail(
    @JvmField val id: Long,
    @JvmField val subject: String,
    @JvmField val status: String,
    @JvmField val messages: List<TicketMessage>,
    @JvmField val canReply: Boolean,
    @JvmField val canClose: Boolean,
)
