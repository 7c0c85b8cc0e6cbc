/*
 * Handles clicks on the LBS requests screen, with action choosing the effect: 0 navigates up, 1
 * starts a task on the fragment's view model, and any other value opens the map screen.
 */
package app.lbs;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.lbs.LbsRequestsFragment;

import app.flow.SuspendTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LbsRequestClickListener implements View.OnClickListener {
    public final LbsRequestsFragment fragment;
    /**
     * Fixed when the listener is built; onClick reads it again on every click.
     */
    public final int action;

    public LbsRequestClickListener(LbsRequestsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return;
            case 1:
                {
                    LbsPaymentViewModel viewModel = this.fragment.getViewModel();
                    // Launched in viewModelScope, so the task is cancelled when the view model is
                    // cleared rather than when the fragment's view goes away.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, new SuspendTask(viewModel, null, 4));
                    return;
                }
            default:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_lbsRequestsFragment_to_lbsMapFragment, null, null);
                return;
        }
    }
}
