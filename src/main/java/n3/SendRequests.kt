package n3

/** A send to rows of a phonebook (ws/v1/sms/simple with selectedPhoneBooks). */
data class GroupSendRequest(val text: String, val lineNumber: String, val phonebookId: Long, val offset: Int, val limit: Int, val schedule: String?)

/** A send to rows of a number bank (ws/v1/sms/bank). */
data class BankSendRequest(val text: String, val lineNumber: String, val bankId: Long, val offset: Int, val limit: Int, val schedule: String?)

/** One recipient of a send with the name token: the mobile and its name (var1). */
data class MessageVariable(val mobile: String, val value: String)

/** A send where each recipient's name replaces %var1% (ws/v1/sms/keywords). */
data class VariableSendRequest(val text: String, val lineNumber: String, val recipients: List<MessageVariable>, val schedule: String?)

/** A send to typed or picked numbers (ws/v1/sms/simple with recipients). */
data class NumbersSendRequest(val text: String, val lineNumber: String, val schedule: String?, val recipients: List<Any?>)

/** How digits are written in the sent text (number_format). */
enum class Language(val wireName: String) {
    English("english")
}
