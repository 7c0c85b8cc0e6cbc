/*
 * invoke passes the fragment and value to collectInboxFragment, where value chooses between
 * rendering state and showing events. The completion argument is not kept.
 */
package app.inbox2

import com.taldetor.sms.ui.inbox.InboxFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** collectInboxFragment as the merged SoldeBexSuspendLambda (kind 6) launches it: 0 renders state, 1 shows events. */
class InboxFragmentCollector(
    private val fragment: InboxFragment,
    completion: Continuation<*>?,
    private val value: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectInboxFragment(fragment, value)
}
