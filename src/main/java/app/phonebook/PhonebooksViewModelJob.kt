/*
 * A suspend lambda object run in the view model's scope. invoke only calls resetState, so the
 * reset and refetch logic lives entirely in PagedListViewModel.
 */
package app.phonebook

import kotlinx.coroutines.CoroutineScope

/**
 * Reload of the phonebooks list launched in the view model's scope (retry, and the return to the
 * screen): the state goes back to the first-load state and page 1 is fetched again.
 */
class PhonebooksViewModelJob(
    private val viewModel: PagedListViewModel,
    private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.resetState()
    }
}
