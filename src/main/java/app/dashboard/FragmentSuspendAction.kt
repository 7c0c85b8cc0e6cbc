package app.dashboard

import com.taldetor.sms.ui.mitetro.MiteTroMainFragment
import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment
import com.taldetor.sms.ui.sms.compose.SmsComposeFragment
import app.soldebex.ui.loadLines

/**
 * Forwards forceRefresh unchanged; the compose line picker uses this as its loader.
 */
internal suspend fun loadSmsComposeLines(fragment: SmsComposeFragment, forceRefresh: Boolean) =
    fragment.viewModel.loadLines(forceRefresh)

internal suspend fun loadMiteTroLines(fragment: MiteTroMainFragment, forceRefresh: Boolean) =
    fragment.viewModel.loadLines(forceRefresh)

internal suspend fun loadSoldeBexLines(fragment: SoldeBexSettingsFragment, forceRefresh: Boolean) =
    fragment.viewModel.loadLines(forceRefresh)

/**
 * The line loader a screen's line picker calls with forceRefresh; kind selects the screen. Kind 1 is the
 * call-thanks settings, kind 2 the customer club settings; other kinds belong to other screens.
 */
class FragmentSuspendAction(
    private val fragment: Any?,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (Boolean) -> Any? {
    override suspend fun invoke(forceRefresh: Boolean): Any? = when (kind) {
        1 -> loadMiteTroLines(fragment as MiteTroMainFragment, forceRefresh)
        2 -> loadSoldeBexLines(fragment as SoldeBexSettingsFragment, forceRefresh)
        else -> throw IllegalStateException("FragmentSuspendAction kind $kind is not written")
    }
}
