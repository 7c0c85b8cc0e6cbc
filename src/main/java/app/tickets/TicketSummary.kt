package app.tickets

/** A support ticket in the list; status is the lower-case key, statusText the server's label. */
data class TicketSummary(
    @JvmField val id: Long,
    @JvmField val subject: String,
    @JvmField val statusText: String,
    @JvmField val status: String,
    @JvmField val createdAt: String,
)
