package app.model

/** A support ticket to open: subject, first message, optional attachment path, department (1-6) and importance key. */
data class NewTicket(
    val title: String,
    val question: String,
    val attachmentPath: String?,
    val departmentId: Int,
    val importance: String,
)
