/*
 * A Function1 over MiteTroSendLogEntry whose action selects one of three reactions on the stats
 * fragment. Action 0 passes the entry's trimmed error text, or a generic fallback string, to the
 * fragment binding's root view. Action 1 launches SavedEntryToggle for the entry in the
 * PeriodViewModel's scope. Any other action opens a bottom-sheet delete confirmation. Every branch
 * returns Unit, except when the sheet layout lacks a required view.
 */
package app.mitetro;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.mitetro.MiteTroStatsFragment;

import com.taldetor.sms.databinding.FragmentMiteTroStatsBinding;
import app.ui.listeners.ActionClickHandler;
import app.ui.listeners.DialogDismissClickListener;
import app.util.AppUtils;
import mitetro.model.MiteTroSendLogEntry;
import androidx.lifecycle.ViewModelKt;
import coroutines.CoroutineLauncher;
import errors.ErrorReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MiteTroStatsCallback implements Function1 {
    public final int action;
    public final MiteTroStatsFragment fragment;

    public MiteTroStatsCallback(MiteTroStatsFragment miteTroStatsFragment, int i) {
        this.action = i;
        this.fragment = miteTroStatsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MiteTroStatsFragment miteTroStatsFragment = this.fragment;
        MiteTroSendLogEntry miteTroSendLogEntry = (MiteTroSendLogEntry) obj;
        switch (this.action) {
            case 0:
                miteTroSendLogEntry.getClass();
                // The error is trimmed first, so a whitespace-only error such as "  " counts as
                // empty and gets the fallback text.
                String str = StringsKt.trim(miteTroSendLogEntry.error).toString();
                if (str.length() == 0) {
                    str = miteTroStatsFragment.getString(R.string.home_error_dashboard_partial);
                    str.getClass();
                }
                FragmentMiteTroStatsBinding binding = miteTroStatsFragment.requireBinding();
                binding.getClass();
                androidx.datastore.preferences.protobuf.c_2.u((ConstraintLayout) binding.mActionCode, str, 0);
                return unit;
            case 1:
                miteTroSendLogEntry.getClass();
                PeriodViewModel viewModel = miteTroStatsFragment.getViewModel();
                // The coroutine lives in the view model's scope, so it is tied to the view model
                // and not to this click.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new SavedEntryToggle(viewModel, miteTroSendLogEntry, null), 3);
                return unit;
            default:
                miteTroSendLogEntry.getClass();
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(miteTroStatsFragment.requireContext());
                // Inflated with a null parent and no attach. It becomes the dialog's content only
                // after all four required ids are found.
                View inflate = miteTroStatsFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_call_thanks_log_delete_confirm, null, false);
                // i always holds the id being checked, so a failure names the first missing view.
                // The description and title are only checked for presence and are never referenced
                // afterwards.
                int i = R.id.call_thanks_log_delete_cancel;
                View findViewByIdRecursive = AppUtils.findViewByIdRecursive(inflate, R.id.call_thanks_log_delete_cancel);
                if (findViewByIdRecursive != null) {
                    i = R.id.call_thanks_log_delete_confirm;
                    View findViewByIdRecursive2 = AppUtils.findViewByIdRecursive(inflate, R.id.call_thanks_log_delete_confirm);
                    if (findViewByIdRecursive2 != null) {
                        i = R.id.call_thanks_log_delete_desc;
                        if (AppUtils.findViewByIdRecursive(inflate, R.id.call_thanks_log_delete_desc) != null) {
                            i = R.id.call_thanks_log_delete_title;
                            if (AppUtils.findViewByIdRecursive(inflate, R.id.call_thanks_log_delete_title) != null) {
                                bottomSheetDialog.setContentView((LinearLayout) inflate);
                                // Cancel only dismisses the sheet. Confirm hands the dialog,
                                // fragment and entry to ActionClickHandler with selector 3.
                                findViewByIdRecursive.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 10));
                                findViewByIdRecursive2.setOnClickListener(new ActionClickHandler(bottomSheetDialog, miteTroStatsFragment, miteTroSendLogEntry, 3));
                                bottomSheetDialog.show();
                                return unit;
                            }
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                return null;
        }
    }
}
