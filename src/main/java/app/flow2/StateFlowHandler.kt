/*
 * Handles values from flows, choosing what to do by mode, with owner and item cast to whatever
 * that mode expects. Mode 3 updates a two-factor screen, mode 4 renders the MiteTro main state
 * into its binding, and modes 5 and 6 transform the value and pass it to a downstream collector
 * held in item. Other modes treat the value as a session flag and may redirect to login. Modes 3
 * and 7 keep the previous value in a Ref.ObjectRef shared across emissions, so the same instance
 * must handle the whole flow. Pairing a mode with the wrong owner or item fails with
 * ClassCastException.
 */
package app.flow2

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.listeners.SmsActionLambda
import app.mitetro.MiteTroMainUiState
import app.mitetro.MiteTroSwitchListener
import app.club.SoldeBexSavedSelection
import app.soldebex.data.SoldeBexSettingsEntity
import app.network2.SmsRemoteSource
import app.sms.data.SmsGroupWithMembers
import app.ui.MiteTroMainBinding2
import app.ui.TokenLoginBinding
import app.util.AppUtils
import mitetro.model.DuplicatePolicy
import mitetro.model.SchedulingMode
import mitetro.model.SimMode
import com.taldetor.sms.R
import com.taldetor.sms.ui.auth.TwoFactorFragment
import com.taldetor.sms.ui.mitetro.MiteTroMainFragment
import com.taldetor.sms.ui.main.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.TwoFactorMethod
import org.json.JSONArray

/** Collector whose behaviour on each emitted value is selected by [mode]. */
class StateFlowHandler : FlowCollector<Any?> {
    /**
     * Selects the branch in emit; the last constructor fixes it at 7, while the other two take it
     * from the caller (modes 0-2 are library operators, in StateFlowHandlerLibraryCases.kt).
     */
    val mode: Int
    /**
     * Per mode, owner is a Ref.ObjectRef of the previous value in modes 3 and 7, the fragment in
     * mode 4 and the remote source in mode 6. Item is the TwoFactorFragment in mode 3, the delay
     * labels list in mode 4, the downstream collector in modes 5 and 6 and the NavController in
     * mode 7.
     */
    val owner: Any?
    val item: Any?

    constructor(item: Any?, owner: Any?, mode: Int, marker: Boolean) {
        this.mode = mode
        this.item = item
        this.owner = owner
    }

    constructor(mode: Int, owner: Any?, item: Any?) {
        this.mode = mode
        this.owner = owner
        this.item = item
    }

    /**
     * activity is not stored. The ref's initial element decides the first emission: with null
     * there, a first false is only recorded and causes no navigation.
     */
    constructor(previous: Ref.ObjectRef<Any?>, activity: MainActivity, navController: NavController) {
        mode = 7
        this.owner = previous
        this.item = navController
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            3 -> {
                val method = value as TwoFactorMethod
                val context = item as TwoFactorFragment
                val twoFactorBinding = context.binding!!
                // Ordinal 0 picks the default subtitle and 1 the GA subtitle. Any other ordinal
                // throws NoWhenBranchMatchedException, so a new TwoFactorMethod constant needs its
                // own branch here.
                twoFactorBinding.subtitleText.text = when (method.ordinal) {
                    0 -> {
                        context.getString(R.string.auth_two_factor_subtitle)
                    }

                    1 -> {
                        context.getString(R.string.auth_two_factor_subtitle_ga)
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }

                // The code input is cleared only when a different method replaces an earlier one.
                // The first emission, with a null previous value, and a repeat of the same method
                // both leave typed text in place.
                val owner = owner as Ref.ObjectRef<Any?>
                val previous = owner.element
                if (previous != null && previous != method) {
                    val twoFactorBinding2 = context.binding!!
                    twoFactorBinding2.codeInput.text?.clear()
                }
                owner.element = method
                // Passes true only when the method is SMS, and false otherwise.
                context.updateSmsReceiver(method == TwoFactorMethod.SMS)
            }

            4 -> {
                val state = value as MiteTroMainUiState
                val isInitializingLine = state.isInitializingLine
                val miteTroMainFragment = owner as MiteTroMainFragment
                val binding = miteTroMainFragment.binding as MiteTroMainBinding2
                val noticeCatepillar = binding.progress
                // 8 and 0 are View.GONE and View.VISIBLE, so the progress view shows only while
                // the line is initializing.
                var sVisibility = 8
                if (isInitializingLine) {
                    sVisibility = 0
                }
                noticeCatepillar.setVisibility(sVisibility)
                // The action button is dimmed to 0.4 alpha and disabled for the same period.
                binding.actionButton.setAlpha(if (isInitializingLine) 0.4f else 1.0f)
                binding.actionButton.setEnabled(!isInitializingLine)
                binding.balanceText.setText(state.balanceLine)
                // With null settings, only the progress, button and balance are refreshed; every
                // other view keeps what it showed before.
                val settings = state.settings
                if (settings != null) {
                    val simMode = settings.simMode
                    // setChecked fires any attached OnCheckedChangeListener, so the listeners are
                    // removed before the switches are set and attached again afterwards. Without
                    // this, rendering state would reach MiteTroSwitchListener as if the user had
                    // toggled a switch.
                    binding.incomingSwitch.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
                    binding.missedSwitch.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
                    binding.outgoingSwitch.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
                    binding.incomingSwitch.setChecked(settings.incomingEnabled)
                    binding.missedSwitch.setChecked(settings.missedEnabled)
                    binding.outgoingSwitch.setChecked(settings.outgoingEnabled)
                    binding.incomingSwitch.setOnCheckedChangeListener(
                        MiteTroSwitchListener(
                            fragment = miteTroMainFragment,
                            settingKey = 8
                        )
                    )
                    binding.missedSwitch.setOnCheckedChangeListener(
                        MiteTroSwitchListener(
                            fragment = miteTroMainFragment,
                            settingKey = 10
                        )
                    )
                    binding.outgoingSwitch.setOnCheckedChangeListener(
                        MiteTroSwitchListener(
                            fragment = miteTroMainFragment,
                            settingKey = 9
                        )
                    )
                    val schedulingMode = settings.sendTimingMode
                    // For any of the three known modes exactly one chip is selected; any other
                    // mode leaves all three unselected.
                    val z2 = schedulingMode == SchedulingMode.INSTANT_ONLY
                    val z3 = schedulingMode == SchedulingMode.SCHEDULED_ONLY
                    val z4 = schedulingMode == SchedulingMode.INSTANT_AND_SCHEDULED
                    binding.instantOnlyChip.setSelected(z2)
                    binding.scheduledOnlyChip.setSelected(z3)
                    binding.instantAndScheduledChip.setSelected(z4)
                    val duplicatePolicy = settings.duplicatePolicy
                    // indexOf returns -1 when the policy is not in options, and the label then
                    // falls back to index 0. For example, with options [A, B, C] and policy B,
                    // item[1] is shown. The labels list must be at least as long as options, or
                    // the lookup below throws.
                    var indexOf = DuplicatePolicy.options.indexOf(duplicatePolicy)
                    if (indexOf < 0) {
                        indexOf = 0
                    }
                    binding.delayText.setText((item as List<*>)[indexOf] as CharSequence)
                    binding.bothSimsChip.setSelected(simMode == SimMode.BOTH_SIMS)
                    binding.sim1Chip.setSelected(simMode == SimMode.SIM_1_ONLY)
                    binding.sim2Chip.setSelected(simMode == SimMode.SIM_2_ONLY)
                    binding.phonebookSwitch.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
                    binding.phonebookSwitch.setChecked(settings.phonebookSaveEnabled)
                    binding.phonebookSwitch.setOnCheckedChangeListener(
                        MiteTroSwitchListener(
                            fragment = miteTroMainFragment,
                            settingKey = 11
                        )
                    )
                    // A blank line number, and likewise a blank phonebook title, is shown as the
                    // "not selected" string.
                    var sLineNumber = settings.lineNumber
                    if (sLineNumber.isBlank()) {
                        sLineNumber = miteTroMainFragment.getString(R.string.call_thanks_line_not_selected)
                    }
                    binding.lineText.setText(sLineNumber)
                    var sPhonebookTitle = settings.phonebookTitle
                    if (sPhonebookTitle.isBlank()) {
                        sPhonebookTitle = miteTroMainFragment.getString(R.string.call_thanks_line_not_selected)
                    }
                    binding.phonebookTitleText.setText(sPhonebookTitle)
                    // The counts are Long and are clamped to Int.MAX_VALUE before toInt so they
                    // cannot wrap. For example, 3000000000 becomes 2147483647, not a negative
                    // number. Negative counts are not clamped.
                    val formatIntWithSeparators = AppUtils.formatIntWithSeparators(
                        state.todayCount.coerceAtMost(2147483647L).toInt()
                    )
                    val formatIntWithSeparators2 = AppUtils.formatIntWithSeparators(
                        state.monthCount.coerceAtMost(2147483647L).toInt()
                    )
                    val formatIntWithSeparators3 = AppUtils.formatIntWithSeparators(
                        state.yearCount.coerceAtMost(2147483647L).toInt()
                    )
                    val formatIntWithCommas = AppUtils.formatIntWithSeparators(
                        state.failedCount.coerceAtMost(2147483647L).toInt()
                    )
                    // Each stat line fills one shared format string with its label and its
                    // formatted count.
                    binding.todayText.setText(
                        miteTroMainFragment.getString(
                            R.string.call_thanks_stat_count_format,
                            miteTroMainFragment.getString(R.string.call_thanks_stat_today),
                            formatIntWithSeparators
                        )
                    )
                    binding.monthText.setText(
                        miteTroMainFragment.getString(
                            R.string.call_thanks_stat_count_format,
                            miteTroMainFragment.getString(R.string.call_thanks_stat_month),
                            formatIntWithSeparators2
                        )
                    )
                    binding.allText.setText(
                        miteTroMainFragment.getString(
                            R.string.call_thanks_stat_count_format,
                            miteTroMainFragment.getString(R.string.call_thanks_stat_all),
                            formatIntWithSeparators3
                        )
                    )
                    binding.failedText.setText(
                        miteTroMainFragment.getString(
                            R.string.call_thanks_stat_count_format,
                            miteTroMainFragment.getString(R.string.call_thanks_stat_failed),
                            formatIntWithCommas
                        )
                    )
                    // A new coroutine is launched in the view model's scope on every emission that
                    // carries settings, so repeated states start repeated launches.
                    val viewModel = miteTroMainFragment.getViewModel()
                    val requireContext = miteTroMainFragment.requireContext()
                    viewModel.viewModelScope.launch(
                        block = SmsActionLambda(
                            viewModel,
                            requireContext,
                            null,
                            27
                        )
                    )
                }
            }

            5 -> {
                val g = item as FlowCollector<Any?>
                // A null entity is valid here and yields the empty selection below.
                val soldeBexSettingsEntity =
                    value as SoldeBexSettingsEntity?
                val soldeBexSavedSelection = if (soldeBexSettingsEntity != null) {
                    // A phonebookId of 0 or less becomes null, for example 0 gives null and 42
                    // gives 42.
                    val orNull: Long? =
                        if (soldeBexSettingsEntity.phonebookId > 0L) soldeBexSettingsEntity.phonebookId else null
                    val patternAttributeKeys = soldeBexSettingsEntity.patternAttributeKeys
                    val x: List<String> = emptyList()
                    val trim = patternAttributeKeys.trim()
                    val trim2 = trim.toString()
                    // Stored keys are a JSON array of strings; unreadable data falls back to an empty list.
                    val keys = if (trim2.isEmpty()) x else {
                        // For example, the stored text ["a","b"] yields [a, b]. Blank text never
                        // reaches the parser.
                        val kotlinResult = runCatching {
                            val jSONArray = JSONArray(trim2)
                            val length = jSONArray.length()
                            val orNull2 = ArrayList<String>(length)
                            var i = 0
                            while (i < length) {
                                orNull2.add(jSONArray.getString(i))
                                i++
                            }
                            orNull2
                        }
                        if (kotlinResult.exceptionOrNull() == null) kotlinResult.getOrThrow() else x
                    }
                    SoldeBexSavedSelection(
                        orNull,
                        soldeBexSettingsEntity.phonebookTitle,
                        soldeBexSettingsEntity.patternCode,
                        soldeBexSettingsEntity.patternPreview,
                        keys,
                        soldeBexSettingsEntity.lineNumber
                    )
                } else {
                    // Without stored settings, the selection has no phonebook, blank title and
                    // line, null pattern fields and no keys.
                    SoldeBexSavedSelection(
                        null,
                        "",
                        null,
                        null,
                        emptyList<String>(),
                        ""
                    )
                }
                // emit suspends until the downstream collector has handled the selection.
                g.emit(soldeBexSavedSelection)
            }

            6 -> {
                val payload = value as List<SmsGroupWithMembers>
                val s = owner as SmsRemoteSource
                // Each group is mapped through mapResponse in order, so an empty list emits an
                // empty list.
                val mutableList = payload.map { s.mapResponse(it) }
                (item as FlowCollector<Any?>).emit(mutableList)
            }

            else -> {
                // Sends the user back to login once the session flag turns from true to false.
                val z = value as Boolean
                val holder = owner as Ref.ObjectRef<Any?>
                // Only a change from true to false acts. The sequence true, false navigates, while
                // null then false or false then false does nothing.
                if (holder.element == true && !z) {
                    val navController = item as NavController
                    val currentDestination = navController.currentDestination
                    // With no current destination nothing navigates, but the flag is still
                    // recorded below.
                    if (currentDestination != null) {
                        val destinationId = currentDestination.id
                        // Skips navigation when already on the login or session gate screen, so
                        // repeated drops do not stack new login screens.
                        if (destinationId != R.id.loginFragment && destinationId != R.id.sessionGateFragment) {
                            // Popping up to main_nav inclusive clears the back stack, so Back
                            // cannot return to screens reached while signed in.
                            navController.navigate(
                                R.id.loginFragment, null,
                                NavOptions.Builder()
                                    .setPopUpTo(R.id.main_nav, true)
                                    .build()
                            )
                        }
                    }
                }
                // Stores the flag for comparison with the next emission.
                holder.element = z
            }
        }
    }
}
