/*
 * Sets LoadingState first, so the list drops its old content at once, then asks fetchPage for page
 * 1 with appending and keeping old tickets on failure both turned off.
 */
package app.support

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the ticket list from its first page again (the retry button), launched in the view
 * model's scope; the list shows its first-load state meanwhile.
 */
class TicketPageLoader(
    private val viewModel: TicketListViewModel,
    private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._state.value = LoadingState
        viewModel.fetchPage(page = 1, append = false, retainExistingOnFailure = false)
    }
}
