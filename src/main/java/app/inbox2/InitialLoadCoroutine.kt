/*
 * Both kinds load page 1 without appending. Kind 0 first replaces the screen with LoadingState and
 * calls with forceServer false. Kind 1 turns on refreshing on the shown content and forces the
 * server.
 */
package app.inbox2

import kotlinx.coroutines.CoroutineScope

/**
 * First page of the inbox, launched in the view model's scope. Kind 0 (retry) starts over from
 * the loading state; kind 1 (swipe refresh) keeps the shown messages while page 1 loads.
 */
class InitialLoadCoroutine(
    private val viewModel: InboxViewModel,
    private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            viewModel.page2LocalState.value = LoadingState
            viewModel.loadMessages(1, append = false, forceServer = false)
        } else {
            val state = viewModel.page2LocalState.value
            // If no content is shown yet, for example an error, the state is left as it is while
            // page 1 loads.
            if (state is ContentState) viewModel.page2LocalState.value = ContentState.copy(state, true, false, 4)
            viewModel.loadMessages(1, append = false, forceServer = true)
        }
    }
}
