package app.soldebex.ui

import androidx.lifecycle.s0_2
import app.flow.StateCollector
import app.flow.StateRenderer
import com.taldetor.sms.ui.soldebex.SoldeBexFragment

class SoldeBexFragmentCollector(private val fragment: SoldeBexFragment) {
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

    
     /**
      * Reads viewLifecycleOwner, which throws outside the fragment's view lifetime; call this only
      * after the view is created.
      */
     suspend fun observeLifecycle() {
        s0_2.g(
            fragment.viewLifecycleOwner,
            SoldeBexSuspendLambda(fragment, null, 0)
        )
    }
}
