/*
 * invoke passes the fragment and kind to the two-argument HomeObserverCoroutine and returns its
 * value. The completion argument is not kept.
 */
package app.home

import com.taldetor.sms.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** HomeObserverCoroutine as the merged SoldeBexSuspendLambda (kind 4) launches it: 0 the dashboard, 1 the events. */
class HomeObserverCoroutine(
    private val fragment: HomeFragment,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = HomeObserverCoroutine(fragment, kind)
}
