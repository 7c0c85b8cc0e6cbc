/*
 * Runs one group task as a suspend lambda for launch. Only kind 0 exists, and it calls deleteGroup
 * on the view model. Any other kind throws IllegalStateException as soon as it runs.
 */
package app.backup

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Kind 0 deletes the managed group (its delete sheet was confirmed); the screen then closes. */
class GroupLoadCoroutine(
    private val viewModel: GroupViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.deleteGroup()
            else -> throw IllegalStateException("GroupLoadCoroutine kind $kind is not written")
        }
    }
}
