package app.tickets

/** One message of a ticket thread. */
data class TicketMessage(
    @JvmField val id: Long?,
    @JvmField val fromSupport: Boolean,
    @JvmField val content: String,
    @JvmField val createdAt: String,
    @JvmField val attachments: List<TicketAttachment>,
    @JvmField val senderDisplayName: String?,
)
