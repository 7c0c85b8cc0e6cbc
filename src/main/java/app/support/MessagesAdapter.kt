package app.support

/** The ticket screen's message list adapter under the name the screen imports. */
typealias MessagesAdapter = TicketMessagesAdapter
