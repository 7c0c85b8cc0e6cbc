package app.soldebex.ui

import androidx.lifecycle.s0_2
import app.flow.StateRenderer
import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment

class SoldeBexSettingsFragmentCollector(private val settingsFragment: SoldeBexSettingsFragment) {
     suspend fun collectState() {
        settingsFragment.getViewModel().state.collect(
            StateRenderer(9, settingsFragment)
        )
    }

    
     /**
      * viewLifecycleOwner throws unless the view exists; this passes 1 where the main fragment's
      * collector passes 0.
      */
     suspend fun observeLifecycle() {
        s0_2.g(
            settingsFragment.viewLifecycleOwner,
            SoldeBexSuspendLambda(settingsFragment, null, 1)
        )
    }
}
