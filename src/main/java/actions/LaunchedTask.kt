package actions

import app.soldebex.ui.SoldeBexViewModel
import kotlinx.coroutines.CoroutineScope
import n3.PhoneLine
import kotlin.coroutines.Continuation

/**
 * One of several suspend blocks; kind selects the block. Kind 2 (store the customer club's
 * sending line picked in the line sheet) is written here; other kinds belong to other screens.
 */
class LaunchedTask(
    private val owner: Any?,
    private val arg: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> (owner as SoldeBexViewModel).settingsRepository.setSelectedLine((arg as PhoneLine).number)
            else -> throw IllegalStateException("LaunchedTask kind $kind is not written")
        }
    }
}
