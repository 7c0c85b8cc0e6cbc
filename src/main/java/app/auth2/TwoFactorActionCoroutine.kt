/*
 * Runs one of the fragment's long-lived coroutine jobs, chosen by switchIndex: indexes 0, 2 and 3
 * feed a view model flow into a TwoFactorStateObserver, 1 feeds selectedChannel into a
 * StateFlowHandler, and any other index repeats FragmentLaunchCoroutine while the view lifecycle
 * is at least STARTED.
 */
package app.auth2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.listeners.FragmentLaunchCoroutine
import com.taldetor.sms.ui.auth.TwoFactorFragment
import app.flow2.StateFlowHandler
import kotlin.jvm.internal.Ref
import extensions.collect

/**
 * Runs one of the fragment's flow collections; [switchIndex] selects which one.
 */
internal class TwoFactorActionCoroutine(
    private val fragment: TwoFactorFragment,
    private val switchIndex: Int,
) {
    suspend fun invoke() {
        when (switchIndex) {
            0 -> {
                fragment.viewModel.primaryState.collect(TwoFactorStateObserver(fragment, 0))
            }

            // The finally block turns the SMS receiver off whenever this collection ends,
            // including on cancellation.
            1 -> try {
                // A fresh, empty holder is created per invocation and shared only with this
                // handler.
                val sharedRef = Ref.ObjectRef<Any?>()
                fragment.viewModel.selectedChannel.collect(StateFlowHandler(fragment, sharedRef, 3, false))
            } finally {
                fragment.updateSmsReceiver(false)
            }

            2 -> {
                fragment.viewModel.tertiaryState.collect(TwoFactorStateObserver(fragment, 1))
            }

            3 -> {
                fragment.viewModel.events.collect(TwoFactorStateObserver(fragment, 2))
            }

            else -> {
                // repeatOnLifecycle suspends until the view lifecycle is destroyed, restarting the
                // block on each STARTED.
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentLaunchCoroutine(fragment, null, 25))
            }
        }
    }
}
