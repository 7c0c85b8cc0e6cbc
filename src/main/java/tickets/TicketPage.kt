package tickets

import app.tickets.TicketSummary

/** One page of the ticket list. */
data class TicketPage(
    @JvmField val items: List<TicketSummary>,
    @JvmField val page: Int,
    @JvmField val perPage: Int,
    @JvmField val hasMore: Boolean,
) {
    /** The page's tickets under the name the list view model reads. */
    val tickets: List<TicketSummary> get() = items
}
