/*
 * Fetches the banks of a city with two writes to the state. The first write, with mask 1023, marks
 * the banks as loading. After the fetch, the second write, with mask 1019, stores the list and
 * clears the flag. All other values are kept.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the number banks of a city; the result is kept only while that city is still chosen. */
class LoadBanksTask(
    private val provinceId: Int,
    private val cityId: Int,
    private val viewModel: BulkSmsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.mutableUiState
        state.value = BulkSmsState.`copy$default`(state.value, null, null, null, null, null, null, null, null, false, false, true, 1023)
        val result = viewModel.banksRepository.fetchBankPages(provinceId, cityId)
        val current = state.value
        // If another city was picked during the fetch, this result is dropped and the banksLoading
        // flag is left for the later load to settle.
        if (current.city?.id != cityId) return
        state.value = BulkSmsState.`copy$default`(current, null, null, result.getOrDefault(emptyList()), null, null, null, null, null, false, false, false, 1019)
        result.exceptionOrNull()?.let { viewModel.showError(viewModel.errorText(it)) }
    }
}
