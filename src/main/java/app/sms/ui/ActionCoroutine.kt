/*
 * Invoking runs the block chosen by kind against owner and arg. Kind 14 needs owner to be an
 * InboxViewModel and arg a ContentState, or the casts throw ClassCastException. Any other kind
 * throws IllegalStateException.
 */
package app.sms.ui

import app.inbox2.ContentState
import app.inbox2.InboxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * One of several suspend blocks; kind selects the block. Kind 14, the next page of the inbox
 * added under the shown messages, is written here; other kinds belong to other screens.
 */
class ActionCoroutine(
    private val owner: Any?,
    private val arg: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> {
                val viewModel = owner as InboxViewModel
                // Set before loadMessages starts, so observers of page2LocalState see the change
                // first.
                viewModel.page2LocalState.value = ContentState.copy(arg as ContentState, false, true, 2)
                viewModel.loadMessages(viewModel.nextPage, append = true, forceServer = false)
            }
            else -> throw IllegalStateException("ActionCoroutine kind $kind is not written")
        }
    }
}
