/*
 * When launched, calls one of two loading methods on the view model, chosen by kind: 0 calls
 * loadPageOne and every other value calls refreshFirstPage. The continuation is stored but not
 * read here.
 */
package app.ui.listeners

import kotlinx.coroutines.CoroutineScope

/**
 * First page of the send-request list, launched in the view model's scope. Kind 0 (retry) starts
 * over from the first-load state; kind 1 (swipe refresh) keeps the rows shown while page 1 loads.
 */
class ReportInitialLoadCoroutine(
    private val viewModel: ReportItemsViewModel,
    private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 0) viewModel.refreshFirstPage() else viewModel.loadPageOne()
    }
}
