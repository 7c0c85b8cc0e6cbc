package app.dashboard

/**
 * A one-off event of the compose screen: a message (ComposeMessageEvent) or a finished send
 * (SendSucceededEvent). The companion builds them under the names the send task uses.
 */
interface ComposeEvent {
    companion object {
        fun SendSucceeded(sendRequestId: Long): ComposeEvent = SendSucceededEvent(sendRequestId)

        fun ComposeMessageEvent(text: String): ComposeEvent = app.dashboard.ComposeMessageEvent(text)
    }
}
