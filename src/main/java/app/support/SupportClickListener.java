/*
 * Click listener for the support screen whose action depends on kind: 0 navigates up, 1 launches a
 * TicketPageLoader on the fragment's view model, and any other value navigates to the
 * create-ticket destination.
 */
package app.support;

import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.support.SupportFragment;

import coroutines.CoroutineLauncher;

public final class SupportClickListener implements View.OnClickListener {

    public final int kind;
    public final SupportFragment fragment;

    public SupportClickListener(SupportFragment supportFragment, int i) {
        this.kind = i;
        this.fragment = supportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final int i = 0;
        SupportFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            case 1:
                final TicketListViewModel viewModel = fragment.getViewModel();
                // Runs in the view model's scope, so the coroutine is cancelled when the view
                // model is cleared rather than when the view is destroyed.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new TicketPageLoader(viewModel, null, i), 3);
                return;
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_supportFragment_to_createTicketFragment, null, null);
                return;
        }
    }
}
