/*
 * Each method passes its arguments unchanged to the shared INSTANCE of the api.response parser and
 * returns that parser's result. The parsing rules and any thrown errors belong entirely to that
 * parser.
 */
package app.network2

import tickets.TicketDetail
import tickets.TicketPage

/** The ticket replies' parser (api.response.TicketResponseParser) as the ticket repository calls it. */
internal object TicketResponseParser {
    /**
     * expectedPage and expectedPerPage are forwarded exactly as the repository gives them.
     */
    fun parseListPage(rawBody: String, expectedPage: Int, expectedPerPage: Int): TicketPage =
        api.response.TicketResponseParser.INSTANCE.parseListPage(rawBody, expectedPage, expectedPerPage)

    fun parseDetail(rawBody: String): TicketDetail = api.response.TicketResponseParser.INSTANCE.parseDetail(rawBody)

    fun assertPostSuccess(rawBody: String) = api.response.TicketResponseParser.INSTANCE.assertPostSuccess(rawBody)
}
