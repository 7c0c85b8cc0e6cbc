/*
 * Launched as a coroutine block, it calls one of the view model's two first-page loads and keeps
 * no state beyond its arguments.
 */
package app.ui.listeners

import kotlinx.coroutines.CoroutineScope

/**
 * First page of one send request's items, launched in the view model's scope. Kind 0 starts over
 * from the first-load state; kind 1 (swipe refresh) keeps the rows shown while page 1 loads.
 */
class InitialLoadCoroutine(
    private val viewModel: SendRequestItemsViewModel,
    private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 0, not only 1, takes the refresh path.
        if (kind != 0) viewModel.refreshFirstPage() else viewModel.loadFirstPage()
    }
}
