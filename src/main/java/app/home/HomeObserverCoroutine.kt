package app.home

import androidx.lifecycle.whenStarted
import app.soldebex.ui.SoldeBexSuspendLambda
import com.taldetor.sms.ui.home.HomeFragment
import extensions.collect

/**
 * Collects the home view model's dashboard state or events, or runs the view's
 * started-state work, depending on [kind].
 */
internal suspend fun HomeObserverCoroutine(fragment: HomeFragment, kind: Int) = when (kind) {
    // Kinds 0 and 1 use HomeStateCollector in the matching mode. Any other kind runs only while
    // the view lifecycle is at least STARTED.
    0 -> fragment.viewModel.dashboardFlow.collect(HomeStateCollector(fragment, 0))
    1 -> fragment.viewModel.events.collect(HomeStateCollector(fragment, 1))
    else -> @Suppress("UNCHECKED_CAST") fragment.viewLifecycleOwner.whenStarted(SoldeBexSuspendLambda(fragment, null, 4) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
}
