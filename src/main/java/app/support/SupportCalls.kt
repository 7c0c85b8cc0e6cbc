package app.support

import app.network2.TicketRepository

// The ticket repository and states under the names the support view models and tasks call.

/** One page of tickets; limit is the page size. */
internal suspend fun TicketRepository.listTickets(page: Int, limit: Int) = listTickets(page = page, pageSize = limit)

/** A reply to the ticket, with an optional file (TicketRepository.replyTicket). */
internal suspend fun TicketRepository.sendReply(id: Long, message: String, filePath: String?) = replyTicket(id, message, filePath)

/** The loaded ticket with another reply-sending flag; the closing flag is kept. */
internal fun ContentState.copy(isSending: Boolean) = ContentState(detail, isSending, isClosing)
