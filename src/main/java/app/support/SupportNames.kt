package app.support

// The support screens' error toasts under the names the ticket tasks construct.

/** A failed ticket load or reply, shown on the ticket screen. */
typealias TicketError = TicketDetailToast

/** A failed ticket creation, shown on the new-ticket screen. */
typealias SupportError = CreateTicketToast
