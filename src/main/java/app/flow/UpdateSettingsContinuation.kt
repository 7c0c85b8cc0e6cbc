/*
 * Sends one NavigateCompose event, with the bank id, the offset and the limit, through the event
 * channel of the view model.
 */
package app.flow

import app.regions.Bank
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Opens compose for rows offset + 1 to offset + limit of the bank (the submit of the form). */
class UpdateSettingsContinuation(
    private val viewModel: BulkSmsViewModel,
    private val bank: Bank,
    private val offset: Int,
    private val limit: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Example: offset 100 and limit 50 open rows 101 to 150.
        viewModel.send(NavigateCompose(bank.id, offset, limit))
    }
}
