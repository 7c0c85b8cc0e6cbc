package n3

// What the compose screen sends; SmsRemoteSource2 turns each into its ws/v1/sms request body.
// schedule is the ISO-8601 UTC send time, or null to send now.

/** Plain numbers. */
data class NumbersSendRequest(val text: String, val lineNumber: String, val schedule: String?, val recipients: List<Any?>)

/** A phonebook, rows offset until offset + limit. */
data class GroupSendRequest(val text: String, val lineNumber: String, val phonebookId: Long, val offset: Int, val limit: Int, val schedule: String?)

/** A number bank, rows offset until offset + limit. */
data class BankSendRequest(val text: String, val lineNumber: String, val bankId: Long, val offset: Int, val limit: Int, val schedule: String?)

/** One recipient of a variable send: its mobile and the value of %var1%. */
data class MessageVariable(val mobile: String, val value: String)

/** Each recipient gets the text with %var1% replaced by its own value. */
data class VariableSendRequest(val text: String, val lineNumber: String, val variables: List<MessageVariable>, val schedule: String?)
