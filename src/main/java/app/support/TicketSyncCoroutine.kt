/*
 * Builds the suspend block that posts a reply and refreshes a TicketViewModel's state. It marks
 * the given ContentState as sending, sends the trimmed text through the repository, then fetches
 * the ticket again. Only when both calls succeed is the state replaced by a fresh ContentState and
 * ReplySent sent. If either fails, the state goes back to the snapshot passed in, not whatever it
 * holds by then, with isSending false, and a TicketError is sent.
 */
package app.support

import android.app.Application
import app.quavovio.MiteTroUtils
import kotlinx.coroutines.CoroutineScope

object TicketSyncCoroutine {

    /** Sends a reply, then reloads the ticket so the state shows the new conversation. */
    fun sendReply(
        viewModel: TicketViewModel,
        content: ContentState,
        text: String,
        attachment: String?
    ): suspend CoroutineScope.() -> Unit = {
        viewModel._state.value = content.copy(isSending = true)
        viewModel.repository.sendReply(viewModel.ticketId, text.trim(), attachment).fold(
            onSuccess = {
                viewModel.repository.getTicket(viewModel.ticketId).fold(
                    onSuccess = { ticket ->
                        viewModel._state.value = ContentState(ticket, false, false)
                        viewModel.events.send(ReplySent)
                    },
                    onFailure = { error ->
                        viewModel._state.value = content.copy(isSending = false)
                        viewModel.events.send(
                            TicketError(MiteTroUtils.errorMessage(viewModel.getApplication<Application>(), error))
                        )
                    }
                )
            },
            onFailure = { error ->
                viewModel._state.value = content.copy(isSending = false)
                viewModel.events.send(
                    TicketError(MiteTroUtils.errorMessage(viewModel.getApplication<Application>(), error))
                )
            }
        )
    }
}
