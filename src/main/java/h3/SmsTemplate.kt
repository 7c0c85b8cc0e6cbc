package h3

/**
 * One default SMS text from the local default_sms_templates table: its UUID id and its body.
 */
data class SmsTemplate(@JvmField val id: String, @JvmField val body: String)
