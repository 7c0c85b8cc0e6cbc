/*
 * A cancellable debounce: the job waits 350 ms and then asks the view model to restart its
 * refresh.
 */
package app.phonebook

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Reload of the contacts picker after the search text changed, launched in the view model's scope
 * and kept as its refreshJob: a newer search cancels it during the short pause.
 */
class LoadContactsAction(
    private val viewModel: PhonebookContactsViewModel,
    private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A cancellation during this delay ends the job here, so restartRefresh is never reached.
        delay(350L)
        viewModel.restartRefresh()
    }
}
