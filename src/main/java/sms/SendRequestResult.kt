package sms

/** The id of the send request the server created (0 when it sent none). */
data class SendRequestResult(@JvmField val requestId: Long)
