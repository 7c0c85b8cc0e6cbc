/*
 * One FlowCollector class whose action picks the stats-screen flow it reacts to. Action 0 receives
 * the log list, action 1 the id set from getStatusFlow(), action 2 the boolean from
 * getRefreshingFlow(), and any other action a RetryResult. Actions 1 and 2 both write the
 * adapter's two selection fields, and each reads the other flow's current value. That way the
 * fields stay consistent whichever flow emits first, and notifyDataSetChanged rebinds every card
 * with both. Every branch returns Unit, except a null RetryResult, which yields null.
 */
package app.mitetro;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.mitetro.MiteTroStatsFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;
import java.util.Set;

import com.taldetor.sms.databinding.FragmentMiteTroStatsBinding;
import app.util.AppUtils;
import errors.ErrorReporter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import com.google.android.material.snackbar.Snackbar;
import app.snackbar.SnackbarStyler;

public final class MiteTroStatsCollector implements FlowCollector {
    public final int action;
    public final MiteTroStatsFragment fragment;

    public MiteTroStatsCollector(MiteTroStatsFragment miteTroStatsFragment, int i) {
        this.action = i;
        this.fragment = miteTroStatsFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        boolean z3 = false;
        Unit unit = Unit.INSTANCE;
        MiteTroStatsFragment miteTroStatsFragment = this.fragment;
        switch (this.action) {
            case 0:
                List list = (List) obj;
                miteTroStatsFragment.adapter.submitList(list);
                // The headers button is shown only when the view model's period equals 3 and the
                // list has entries. For example, period 3 with an empty list hides it, and period
                // 2 with five entries also hides it.
                if (miteTroStatsFragment.getViewModel().period == 3 && !list.isEmpty()) {
                    z3 = true;
                }
                FragmentMiteTroStatsBinding binding = miteTroStatsFragment.requireBinding();
                binding.getClass();
                ((MaterialButton) binding.headers).setVisibility(z3 ? View.VISIBLE : View.GONE);
                FragmentMiteTroStatsBinding binding2 = miteTroStatsFragment.requireBinding();
                binding2.getClass();
                ((MaterialTextView) binding2.method).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                return unit;
            case 1:
                Set set = (Set) obj;
                MiteTroLogAdapter adapter = miteTroStatsFragment.adapter;
                // The cast unboxes the refreshing flag, so this assumes the flow's current value
                // is non-null.
                boolean booleanValue = (Boolean) miteTroStatsFragment.getViewModel().getRefreshingFlow().getValue();
                adapter.getClass();
                set.getClass();
                adapter.selectedPhones = set;
                adapter.selectionActive = booleanValue;
                // A full refresh is used because a change in the set or the flag can change the
                // retrying state of any row, not only of the rows that changed.
                adapter.notifyDataSetChanged();
                return unit;
            case 2:
                boolean booleanValue2 = (Boolean) obj;
                MiteTroLogAdapter adapter2 = miteTroStatsFragment.adapter;
                Set set2 = (Set) miteTroStatsFragment.getViewModel().getStatusFlow().getValue();
                adapter2.getClass();
                set2.getClass();
                adapter2.selectedPhones = set2;
                adapter2.selectionActive = booleanValue2;
                adapter2.notifyDataSetChanged();
                FragmentMiteTroStatsBinding binding3 = miteTroStatsFragment.requireBinding();
                binding3.getClass();
                ((MaterialButton) binding3.headers).setEnabled(!booleanValue2);
                FragmentMiteTroStatsBinding binding4 = miteTroStatsFragment.requireBinding();
                binding4.getClass();
                ((MaterialButton) binding4.headers).setText(booleanValue2 ? miteTroStatsFragment.getString(R.string.call_thanks_retry_failed_in_progress) : miteTroStatsFragment.getString(R.string.call_thanks_retry_failed));
                return unit;
            default:
                RetryResult retryResult = (RetryResult) obj;
                if (retryResult != null) {
                    // The ok count is formatted with digit separators and the failed count with
                    // formatInt. Both go into the call_thanks_retry_failed_result format.
                    Object[] objArr = {AppUtils.formatIntWithSeparators(retryResult.ok), AppUtils.formatInt(retryResult.failed)};
                    FragmentMiteTroStatsBinding binding5 = miteTroStatsFragment.requireBinding();
                    binding5.getClass();
                    Snackbar make = Snackbar.make((ConstraintLayout) binding5.mActionCode, miteTroStatsFragment.getString(R.string.call_thanks_retry_failed_result, objArr), Snackbar.LENGTH_LONG);
                    SnackbarStyler.style(make);
                    make.show();
                } else {
                    ErrorReporter.report();
                    return null;
                }
                return unit;
        }
    }
}
