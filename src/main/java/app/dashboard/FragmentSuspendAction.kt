package app.dashboard

import com.taldetor.sms.ui.mitetro.MiteTroMainFragment
import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment
import com.taldetor.sms.ui.sms.compose.SmsComposeFragment

/**
 * Forwards forceRefresh unchanged; the compose line picker uses this as its loader.
 */
internal suspend fun loadSmsComposeLines(fragment: SmsComposeFragment, forceRefresh: Boolean) =
    fragment.viewModel.loadLines(forceRefresh)

internal suspend fun loadMiteTroLines(fragment: MiteTroMainFragment, forceRefresh: Boolean) =
    fragment.viewModel.loadLines(forceRefresh)

internal suspend fun loadSoldeBexLines(fragment: SoldeBexSettingsFragment, forceRefresh: Boolean) =
    fragment.viewModel.loadLines(forceRefresh)
