package app.tickets

/**
 * A file of a ticket message: either a url, or (for a bare file name) the message id, the file's
 * index in "files" and its file name.
 */
data class TicketAttachment(
    @JvmField val name: String,
    @JvmField val url: String?,
    @JvmField val messageId: Long?,
    @JvmField val fileIndex: Int?,
    @JvmField val fileName: String?,
)
