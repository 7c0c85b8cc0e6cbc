/*
 * Handles the clicks on the ticket detail screen, with kind selecting the action: going back,
 * closing the ticket after confirmation, launching SuspendTask, picking an attachment, or sending
 * the typed reply. Work that outlives the click runs in the view model's scope. The close
 * confirmation hands off to CloseTicketConfirmListener, and replies go through
 * TicketSyncCoroutine.sendReply.
 */
package app.support;

import androidx.navigation.fragment.NavHostFragment;
import android.text.Editable;
import android.view.View;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.support.TicketDetailFragment;
import com.google.android.material.textfield.TextInputEditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import coroutines.CoroutineLauncher;
import binding.TicketDetailBinding;
import text.StringUtils;
import app.flow.SuspendTask;

public final class TicketDetailClickListener implements View.OnClickListener {
    /**
     * 0 goes back, 1 asks to close, 2 launches SuspendTask, 3 opens the attachment picker, and any
     * other value sends the reply.
     */
    public final int kind;
    public final TicketDetailFragment fragment;

    public TicketDetailClickListener(TicketDetailFragment ticketDetailFragmentRef, int i) {
        this.kind = i;
        this.fragment = ticketDetailFragmentRef;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        TicketDetailFragment ticketDetailFragmentRef = this.fragment;
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(ticketDetailFragmentRef).popBackStack();
                return;
            case 1:

                TicketDetailFragment ticketDetailFragmentRef3 = ticketDetailFragmentRef;
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(ticketDetailFragmentRef3.requireContext());
                dialogBuilder.setMessage(R.string.support_close_confirm_message);
                // A null listener on the cancel button just dismisses the dialog; only the
                // positive button starts the close.
                dialogBuilder.setNegativeButton(R.string.profile_logout_sheet_cancel, null);
                CloseTicketConfirmListener closeTicketConfirmListener = new CloseTicketConfirmListener(ticketDetailFragmentRef3);
                dialogBuilder.setPositiveButton(R.string.support_close_ticket, closeTicketConfirmListener);
                dialogBuilder.create().show();
                return;

            case 2:

                TicketViewModel viewModel = ticketDetailFragmentRef.getViewModel();
                // Unlike the reply, this action does not check the current screen state before
                // launching.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new SuspendTask(viewModel, null, 5), 3);
                return;

            case 3:

                // Accepts files of any MIME type.
                ticketDetailFragmentRef.attachmentPicker.launch(new String[]{"*/*"});
                return;

            default:
                TicketDetailBinding replyBinding = ticketDetailFragmentRef.binding;
                replyBinding.getClass();
                Editable replyEditable = ((TextInputEditText) replyBinding.yDefault).getText();
                String reply = replyEditable != null ? replyEditable.toString() : null;
                // An empty input yields "", and the reply text is sent as typed, without trimming.
                String replyText = reply == null ? "" : reply;
                TicketViewModel replyViewModel = ticketDetailFragmentRef.getViewModel();
                // The fragment's ticketId field is passed as the attachment argument of sendReply.
                // TicketDetailStateCollector resets it to null when ToastEventBase.INSTANCE is
                // emitted.
                String attachment = ticketDetailFragmentRef.ticketId;
                Object state = replyViewModel.uiState.getValue();
                ContentState contentState = state instanceof ContentState ? (ContentState) state : null;
                // Only send when the ticket is loaded and the reply has text.
                if (contentState != null && !StringUtils.isBlank(replyText)) {
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(replyViewModel), null,
                            TicketSyncCoroutine.INSTANCE.sendReply(replyViewModel, contentState, replyText, attachment), 3);
                }
                return;
        }
    }
}
