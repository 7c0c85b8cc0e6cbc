package app.ui.listeners

import app.auth2.TwoFactorActionCoroutine
import com.taldetor.sms.ui.auth.TwoFactorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The blocks screens run while their view is started (repeatOnLifecycle), chosen by kind; the
 * continuation argument is always null. Kind 25 starts the two-factor screen's four collections.
 * The other kinds belong to other screens and are not written here.
 */
class FragmentLaunchCoroutine(
    private val fragment: Any?,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            25 -> for (index in 0..3) {
                scope.launch { TwoFactorActionCoroutine(fragment as TwoFactorFragment, index).invoke() }
            }
            else -> throw IllegalStateException("FragmentLaunchCoroutine kind $kind is not written yet")
        }
    }
}
