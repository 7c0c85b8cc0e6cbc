package app.support

import androidx.lifecycle.g
import app.ui.listeners.ListenerCoroutine
import com.taldetor.sms.ui.support.SupportFragment
import kotlinx.coroutines.CoroutineScope

object SupportScreenCoroutine {

    /**
     * State and events use the same collector type, told apart only by the second argument, 0 here
     * and 1 below.
     */
    fun collectState(fragment: SupportFragment): suspend CoroutineScope.() -> Unit = {
        fragment.viewModel.state.collect(SupportCollector(fragment, 0))
    }

    fun collectEvents(fragment: SupportFragment): suspend CoroutineScope.() -> Unit = {
        fragment.viewModel.events.collect(SupportCollector(fragment, 1))
    }

    /** Runs the screen's collectors bound to the fragment's view lifecycle. */
    fun observeViewLifecycle(fragment: SupportFragment): suspend CoroutineScope.() -> Unit = {
        g(fragment.viewLifecycleOwner, ListenerCoroutine(fragment, null, 19))
    }
}
