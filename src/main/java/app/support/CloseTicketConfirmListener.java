/*
 * Handles the positive button of the close-ticket confirmation dialog built by
 * TicketDetailClickListener. It acts only while the ticket screen's state is ContentState, and
 * then launches SmsActionLambda with that state in the view model's scope.
 */
package app.support;

import android.content.DialogInterface;

import com.taldetor.sms.ui.support.TicketDetailFragment;

import app.ui.listeners.SmsActionLambda;
import coroutines.CoroutineLauncher;

public final class CloseTicketConfirmListener implements DialogInterface.OnClickListener {
    public final TicketDetailFragment fragment;


    public CloseTicketConfirmListener(TicketDetailFragment ticketDetailFragmentRef) {
        this.fragment = ticketDetailFragmentRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TicketViewModel viewModel = fragment.getViewModel();
        Object object = viewModel.uiState.getValue();
        ContentState contentState = null;
        if (object instanceof ContentState) {
            contentState = (ContentState) object;
        }
        // Any state other than ContentState makes the click a no-op.
        if (contentState == null) {
            return;
        }
        // The view model's scope ties the task to the view model and not to the dialog, so
        // dismissing the dialog does not cancel it.
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new SmsActionLambda(viewModel, contentState, null, 19), 3);
    }
}
