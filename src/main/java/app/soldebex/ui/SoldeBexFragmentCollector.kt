/*
 * Runs one of two collectors for the club screen: kind 0 feeds the view model's state flow into a
 * StateRenderer, and any other kind feeds its event flow into a StateCollector. observeLifecycle
 * passes a SoldeBexSuspendLambda to repeatOnLifecycle, which runs it each time the view lifecycle
 * reaches STARTED and cancels it when the view drops below that state.
 */
package app.soldebex.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import app.flow.StateCollector
import app.flow.StateRenderer
import com.taldetor.sms.ui.soldebex.SoldeBexFragment

class SoldeBexFragmentCollector(private val fragment: SoldeBexFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Only 0 means state; every other value picks the events.
     */
    private var kind = 0

    /** Kind 0 collects the state and kind 1 the events. */
    constructor(fragment: SoldeBexFragment, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(fragment) {
        this.kind = kind
    }

    override suspend fun invoke(scope: CoroutineScope) = if (kind == 0) collectState() else collectEvents()

     suspend fun collectState() {
        fragment.viewModelLazy.value.state.collect(
            StateRenderer(8, fragment)
        )
    }

    
     suspend fun collectEvents() {
        fragment.viewModelLazy.value.eventFlow.collect(
            StateCollector(12, fragment)
        )
    }

    
     suspend fun observeLifecycle() {
        // SoldeBexSuspendLambda kind 0 launches the state (kind 0) and event (kind 1) collectors.
        @Suppress("UNCHECKED_CAST")
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            SoldeBexSuspendLambda(fragment, null, 0)
                as suspend CoroutineScope.() -> Unit
        )
    }
}
