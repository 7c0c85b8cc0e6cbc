package app.dashboard

import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import app.session.AppHelpersKt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.taldetor.sms.R
import com.taldetor.sms.databinding.BottomSheetSmsComposeSendConfirmBinding
import com.taldetor.sms.ui.sms.compose.SmsComposeFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * uiState exposes value, so this collect never completes; each collector needs its own coroutine.
 */
internal suspend fun collectSmsComposeState(fragment: SmsComposeFragment) {
    fragment.viewModel.stateFlow.collect(ComposeFunctionAdapter(fragment, 0))
}

internal suspend fun collectSmsComposeEvents(fragment: SmsComposeFragment) {
    fragment.viewModel.events.collect(ComposeFunctionAdapter(fragment, 1))
}

internal suspend fun observeSmsComposeWhileStarted(fragment: SmsComposeFragment) {
    // whenStarted runs observeSendState only while the view lifecycle is at least STARTED, pauses
    // it below that, and cancels it when the view is destroyed.
    fragment.viewLifecycleOwner.whenStarted { coroutineScope { launch { collectSmsComposeState(fragment) }; launch { collectSmsComposeEvents(fragment) } } }
}

internal suspend fun openSmsComposeLinePicker(fragment: SmsComposeFragment) {
    if (!fragment.isActionBlocked()) {
        // Preselects the current line's number; null query shows the list unfiltered.
        AppHelpersKt.showLinePickerSheet(
            fragment,
            @Suppress("UNCHECKED_CAST") (FragmentSuspendAction(fragment, null, 0) as Function2<Any?, Any?, Any?>),
            null,
            fragment.viewModel.stateFlow.value.selectedLine?.number,
            { line -> fragment.onLinePicked(line) },
            2,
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

/**
 * send() runs only after a Confirm tap. The sheet is dismissed before sending.
 */
internal suspend fun confirmSmsComposeSend(fragment: SmsComposeFragment) {
    if (fragment.isActionBlocked()) {
        return
    }
    val onConfirm = { androidx.lifecycle.t0_2(2, fragment).invoke() }
    val dialog = BottomSheetDialog(fragment.requireContext())
    val sheetBinding = BottomSheetSmsComposeSendConfirmBinding.inflate(fragment.layoutInflater)
    dialog.setContentView(sheetBinding.root)
    sheetBinding.smsComposeSendSheetCancel.setOnClickListener { dialog.dismiss() }
    sheetBinding.smsComposeSendSheetConfirm.setOnClickListener {
        dialog.dismiss()
        onConfirm()
    }
    dialog.show()
}
