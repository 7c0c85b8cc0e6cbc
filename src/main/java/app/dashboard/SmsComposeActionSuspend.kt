/*
 * Suspend helpers that drive the SMS compose screen. Two of them stream the view model's UI state
 * and events into the fragment's render and handleEvent, and one runs observeSendState only while
 * the view lifecycle is started. Three respond to user actions: they open the line picker,
 * navigate to the template picker, or ask for send confirmation in a bottom sheet. Each action
 * first checks isActionBlocked and does nothing while it returns true.
 */
package app.dashboard

import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import app.session.showLinePickerSheet
import com.taldetor.sms.R
import com.taldetor.sms.databinding.BottomSheetSmsComposeSendConfirmBinding
import com.taldetor.sms.ui.sms.compose.SmsComposeFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

internal suspend fun collectSmsComposeState(fragment: SmsComposeFragment) {
    // This suspends for as long as the flow keeps emitting, so the caller's coroutine scope
    // decides how long render keeps being called.
    fragment.viewModel.uiState.collect { state -> fragment.render(state) }
}

internal suspend fun collectSmsComposeEvents(fragment: SmsComposeFragment) {
    fragment.viewModel.events.collect { event -> fragment.handleEvent(event) }
}

internal suspend fun observeSmsComposeWhileStarted(fragment: SmsComposeFragment) {
    // whenStarted pauses the block when the view lifecycle drops below STARTED and resumes it on
    // return.
    fragment.viewLifecycleOwner.whenStarted { fragment.observeSendState() }
}

internal suspend fun openSmsComposeLinePicker(fragment: SmsComposeFragment) {
    if (!fragment.isActionBlocked()) {
        // The loader re-reads lines through loadSmsComposeLines with the flag the picker passes,
        // and a null selected line passes a null number.
        showLinePickerSheet(
            fragment,
            { force: Boolean -> loadSmsComposeLines(fragment, force) },
            fragment.viewModel.uiState.value.selectedLine?.number,
            null,
            { line -> fragment.onLinePicked(line) },
        )
    }
}

internal suspend fun openSmsComposeTemplatePicker(fragment: SmsComposeFragment) {
    if (!fragment.isActionBlocked()) {
        fragment.findNavController().navigate(
            R.id.action_smsComposeFragment_to_defaultSmsTemplatePickerFragment,
            null,
            null,
        )
    }
}

internal suspend fun confirmSmsComposeSend(fragment: SmsComposeFragment) {
    if (fragment.isActionBlocked()) {
        return
    }
    // The send runs the checks and the request for the screen (t0_2 kind 2).
    fun ComposeViewModel.send() = androidx.lifecycle.t0_2(2, fragment).invoke()
    val onConfirm = { fragment.viewModel.send() }
    // A new sheet and binding are built on every call.
    val dialog = BottomSheetDialog(fragment.requireContext())
    val sheetBinding = BottomSheetSmsComposeSendConfirmBinding.inflate(fragment.layoutInflater)
    dialog.setContentView(sheetBinding.root)
    sheetBinding.smsComposeSendSheetCancel.setOnClickListener { dialog.dismiss() }
    // Confirm dismisses the sheet before sending, while cancel only dismisses, so no send happens.
    sheetBinding.smsComposeSendSheetConfirm.setOnClickListener {
        dialog.dismiss()
        onConfirm()
    }
    dialog.show()
}
