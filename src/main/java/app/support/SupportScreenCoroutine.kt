package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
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
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, ListenerCoroutine(fragment, null, 19))
    }
}

/** The ticket list's state and event collector under the name the screen's coroutine uses. */
typealias SupportCollector = SupportStateCollector
