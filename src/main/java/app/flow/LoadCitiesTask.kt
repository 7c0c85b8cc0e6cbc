/*
 * Fetches the cities of a province. Mask 1535 clears only bit 512, so the first write sets
 * citiesLoading alone. After the fetch, mask 1533 also clears bit 2, so the cities are written and
 * the flag is cleared. All other state values are kept.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the cities of a province (only those with banks when hasAnyBanks is 1); the result is kept
 * only while that province is still the chosen one.
 */
class LoadCitiesTask(
    private val provinceId: Int,
    private val hasAnyBanks: Int,
    private val viewModel: BulkSmsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.mutableUiState
        state.value = BulkSmsState.`copy$default`(state.value, null, null, null, null, null, null, null, null, false, true, false, 1535)
        val result = viewModel.places.fetchPlacedList(provinceId, hasAnyBanks == 1)
        val current = state.value
        // If the province changed while the fetch was running, this result is dropped and the flag
        // is left for the newer load.
        if (current.province?.id != provinceId) return
        state.value = BulkSmsState.`copy$default`(current, null, result.getOrDefault(emptyList()), null, null, null, null, null, null, false, false, false, 1533)
        result.exceptionOrNull()?.let { viewModel.showError(viewModel.errorText(it)) }
    }
}
