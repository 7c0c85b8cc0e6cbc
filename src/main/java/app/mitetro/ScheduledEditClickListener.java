/*
 * Click handler for the scheduled-message edit screen, chosen by action. Action 0 navigates up.
 * Action 1 opens the patterns screen with assignFor set to "future". Any other action reads the
 * two spinners and submits PatternSubmitTask with the fragment's pattern, patternText and
 * editIndex, but only when the view model is not busy.
 */
package app.mitetro;

import androidx.navigation.fragment.NavHostFragment;
import android.view.View;
import android.widget.Spinner;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.mitetro.MiteTroScheduledEditFragment;

import app.layout.LbsDetailBinding;
import app.util.AppUtils;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import coroutines.CoroutineLauncher;
import kotlin.Pair;

public final class ScheduledEditClickListener implements View.OnClickListener {
    public final int action;
    public final MiteTroScheduledEditFragment fragment;

    public ScheduledEditClickListener(MiteTroScheduledEditFragment miteTroScheduledEditFragment, int i) {
        this.action = i;
        this.fragment = miteTroScheduledEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MiteTroScheduledEditFragment miteTroScheduledEditFragment = this.fragment;
        switch (this.action) {
            case 0:
                NavHostFragment.findNavController(miteTroScheduledEditFragment).navigateUp();
                return;
            case 1:
                NavHostFragment.findNavController(miteTroScheduledEditFragment).navigate(R.id.miteTroPatternsFragment, BundleKt.bundleOf(new Pair("assignFor", "future")), null);
                return;
            default:
                LbsDetailBinding lbsDetailBinding = miteTroScheduledEditFragment.getBinding();
                lbsDetailBinding.getClass();
                // Spinner positions are 0-based, so position 5 becomes a delay of 6. The value is
                // clamped to 1 through 24, so INVALID_POSITION (-1) becomes 0 and is raised to 1.
                // ScheduledEditCollector applies the reverse mapping, selection = delay - 1.
                int delayValue = AppUtils.coerceInInt(((Spinner) lbsDetailBinding.hourSpinner).getSelectedItemPosition() + 1, 1, 24);
                LbsDetailBinding lbsDetailBinding2 = miteTroScheduledEditFragment.getBinding();
                lbsDetailBinding2.getClass();
                // Only position 1 means days. Every other position, including no selection, means
                // hours.
                boolean delayIsDay = ((Spinner) lbsDetailBinding2.typeSpinner).getSelectedItemPosition() == 1;
                EventViewModel eventViewModel = (EventViewModel) miteTroScheduledEditFragment.viewModelLazy.getValue();
                String query = miteTroScheduledEditFragment.pattern;
                String name = miteTroScheduledEditFragment.patternText;
                int i = miteTroScheduledEditFragment.editIndex;
                query.getClass();
                name.getClass();
                // While busyState is true, the tap does nothing, so repeated taps during a save do
                // not queue a second submission.
                if (!(Boolean) eventViewModel.busyState.getValue()) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(eventViewModel), null, new PatternSubmitTask(query, eventViewModel, delayValue, delayIsDay, name, i, null), 3);
                }
                return;
        }
    }
}
