/*
 * Collects the settings fragment's view model state into a StateRenderer. observeLifecycle hands a
 * SoldeBexSuspendLambda to repeatOnLifecycle, so that collection runs only while the view
 * lifecycle is at least STARTED.
 */
package app.soldebex.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import app.flow.StateRenderer
import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment

class SoldeBexSettingsFragmentCollector(private val settingsFragment: SoldeBexSettingsFragment) : suspend (CoroutineScope) -> Unit {

    /** Kind 0 collects the state. */
    constructor(settingsFragment: SoldeBexSettingsFragment, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(settingsFragment)

    override suspend fun invoke(scope: CoroutineScope) = collectState()

     suspend fun collectState() {
        settingsFragment.viewModel.state.collect(
            StateRenderer(9, settingsFragment)
        )
    }

    
     suspend fun observeLifecycle() {
        // SoldeBexSuspendLambda kind 1 launches the state collector.
        @Suppress("UNCHECKED_CAST")
        settingsFragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            SoldeBexSuspendLambda(settingsFragment, null, 1)
                as suspend CoroutineScope.() -> Unit
        )
    }
}
