/*
 * Declares the compose screen's user actions as nested objects and classes. Companion factories
 * return event instances typed as ComposeEvent; ShowError and ComposeMessageEvent build the same
 * kind.
 */
package app.dashboard

import n3.PhoneLine

/**
 * A one-off event of the compose screen: a message (ComposeMessageEvent) or a finished send
 * (SendSucceededEvent). The companion builds them under the names the send task uses; the nested
 * kinds are what sendEvent handles.
 */
interface ComposeEvent {
    object LoadLines : ComposeEvent
    object RefreshLines : ComposeEvent
    class TextChanged(val text: String) : ComposeEvent
    class LineSelected(val line: PhoneLine) : ComposeEvent
    object UseNamePlaceholder : ComposeEvent
    object Clear : ComposeEvent
    object Send : ComposeEvent

    companion object {
        /**
         * Each call wraps the request id in a new SendSucceededEvent.
         */
        fun SendSucceeded(sendRequestId: Long): ComposeEvent = SendSucceededEvent(sendRequestId)

        fun ComposeMessageEvent(text: String): ComposeEvent = app.dashboard.ComposeMessageEvent(text)

        fun ShowError(text: String): ComposeEvent = app.dashboard.ComposeMessageEvent(text)
    }
}
