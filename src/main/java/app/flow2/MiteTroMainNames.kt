/*
 * Top-level functions that forward to app.mitetro.MiteTroSwitchListener and to the fragment's
 * viewModel, so callers can reach these under these names.
 */
package app.flow2

import com.taldetor.sms.ui.mitetro.MiteTroMainFragment

/* The call-thanks main screen under the names StateFlowHandler's settings branch uses. */

/** The switch listener by name: settingKey 8 incoming, 9 outgoing, 10 missed, 11 saving to the phonebook. */
fun MiteTroSwitchListener(fragment: MiteTroMainFragment, settingKey: Int) =
    app.mitetro.MiteTroSwitchListener(fragment, settingKey)

fun MiteTroMainFragment.getViewModel() = viewModel
