/*
 * Click handler for the reports screen, with two behaviours chosen by variant. Variant 0 pops the
 * navigation back stack. Any other value launches the reports view model's load coroutine in its
 * viewModelScope.
 */
package app.ui.listeners;

import android.view.View;

import com.taldetor.sms.ui.reports.ReportsFragment;

public final class ReportsClickListener implements View.OnClickListener {
    public final int variant;
    public final ReportsFragment fragment;

    public ReportsClickListener(ReportsFragment reportsFragment, int i) {
        this.variant = i;
        this.fragment = reportsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
            default:
                ReportsFragment reportsFragment = this.fragment;
                ReportItemsViewModel viewModel = reportsFragment.getViewModel();
                // The final argument here is 0, while the swipe-refresh path for the same screen
                // passes 1.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReportInitialLoadCoroutine(viewModel, null, 0));
                return;
        }
    }
}
