/*
 * Click handler for the stats screen. Action 0 navigates up. Any other action value launches
 * SuspendTask with selector 13 in the PeriodViewModel's coroutine scope.
 */
package app.mitetro;

import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import com.taldetor.sms.ui.mitetro.MiteTroStatsFragment;

import app.flow.SuspendTask;
import androidx.lifecycle.ViewModelKt;
import coroutines.CoroutineLauncher;

public final class MiteTroStatsClickListener implements View.OnClickListener {
    public final int action;
    public final MiteTroStatsFragment fragment;

    public MiteTroStatsClickListener(MiteTroStatsFragment miteTroStatsFragment, int i) {
        this.action = i;
        this.fragment = miteTroStatsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return;
            // default covers every non-zero action, not just 1.
            default:
                PeriodViewModel viewModel = this.fragment.getViewModel();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new SuspendTask(viewModel, null, 13), 3);
                return;
        }
    }
}
