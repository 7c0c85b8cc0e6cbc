/*
 * Sends the permissions fragment on by its state. Case 0 does this only once the battery prompt
 * has been shown, and any other case does it unconditionally.
 */
package app.mitetro

import com.taldetor.sms.ui.mitetro.MiteTroPermissionsFragment
import kotlinx.coroutines.CoroutineScope

class PermissionsCheckCoroutine(
    private val fragment: MiteTroPermissionsFragment,
    private val case: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (case) {
            0 -> {
                if (fragment.batteryPromptShown) {
                    fragment.navigateByState()
                }
            }

            else -> {
                fragment.navigateByState()
            }
        }
    }
}
