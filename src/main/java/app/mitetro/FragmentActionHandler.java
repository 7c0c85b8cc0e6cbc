/*
 * Runs one of five fragment actions chosen by classId, each taking a single argument and returning
 * Unit: 0 answers a pattern pick, 1 and 2 open the pattern and scheduled editors, 3 starts a
 * DetailLoadJob in the view model's scope, and any other id consumes a pick result. Case 0 and the
 * default branch are the two ends of one exchange. Case 0 writes a bundle with the keys
 * assign_for, code and body under call_thanks_pattern_pick_result. The default branch reads those
 * same keys from a bundle and then removes that entry from the current back stack entry's saved
 * state.
 */
package app.mitetro;

import androidx.navigation.fragment.NavHostFragment;
import android.os.BaseBundle;
import android.os.Bundle;

import app.backup.DetailLoadJob;
import kotlin.Pair;
import kotlin.Unit;
import androidx.core.os.BundleKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import mitetro.model.SmsPatternSummary;
import com.taldetor.sms.ui.mitetro.MiteTroPatternsFragment;
import functions.Callback;
import coroutines.CoroutineLauncher;
import androidx.navigation.NavBackStackEntry;
import text.StringUtils;

public final class FragmentActionHandler implements Callback {
    /**
     * Selects the branch of invoke; any value above 3 takes the default branch.
     */
    public final int classId;
    public final MiteTroPatternsFragment fragment;

    public FragmentActionHandler(MiteTroPatternsFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.classId) {
            case 0:
                {
                    SmsPatternSummary item = (SmsPatternSummary) it;
                    String body = item.body;
                    String code = item.code;
                    MiteTroPatternsFragment fragment = this.fragment;
                    // Outside pick mode a row selection does nothing here, and the callback just
                    // returns Unit.
                    if (fragment.getViewModel().isPickMode()) {
                        PatternPreviewViewModel viewModel = fragment.getViewModel();
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null,
                                new androidx.lifecycle.k0_2(viewModel, code, body, null, 14), 3);
                        // The previous entry is looked up before popBackStack, while it is still
                        // the destination below this screen. The result is stored there before
                        // popping so that destination finds it once it is shown again.
                        NavBackStackEntry entry = NavHostFragment.findNavController(fragment)
                                .getPreviousBackStackEntry();
                        if (entry != null) {
                            SavedStateHandle handle = entry.getSavedStateHandle();
                            if (handle != null) {
                                Pair[] pairs = new Pair[3];
                                String assignFor = fragment.getViewModel().assignFor;
                                pairs[0] = new Pair("assign_for", assignFor);
                                pairs[1] = new Pair("code", code);
                                pairs[2] = new Pair("body", body);
                                handle.set("call_thanks_pattern_pick_result", BundleKt.bundleOf(pairs));
                            }
                        }
                        // The screen is popped even when there is no previous entry or saved
                        // state, so the pick then returns without a stored result.
                        NavHostFragment.findNavController(fragment).popBackStack();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    SmsPatternSummary item = (SmsPatternSummary) it;
                    String code = item.code;
                    this.fragment.openPatternEditor(code);
                    break;
                }
            case 2:
                {
                    int index = (Integer) it;
                    this.fragment.openScheduledEditor(index);
                    break;
                }
            case 3:
                {
                    int index = (Integer) it;
                    PatternPreviewViewModel viewModel = this.fragment.getViewModel();
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null,
                            new DetailLoadJob(viewModel, index, null, 7), 3);
                    break;
                }
            default:
                {
                    // Each missing key becomes an empty string, so a bundle without assign_for or
                    // code starts no job but is still removed below.
                    BaseBundle bundle = (Bundle) it;
                    String assignFor = bundle.getString("assign_for");
                    if (assignFor == null) {
                        assignFor = "";
                    }
                    String code = bundle.getString("code");
                    if (code == null) {
                        code = "";
                    }
                    String storedBody = bundle.getString("body");
                    String body = storedBody == null ? "" : storedBody;
                    boolean assignForBlank = StringUtils.isBlank(assignFor);
                    MiteTroPatternsFragment fragment = this.fragment;
                    // Both assign_for and code must be non-blank, while a blank body is allowed;
                    // for example assign_for "" with code "A1" starts nothing.
                    if (!assignForBlank && !StringUtils.isBlank(code)) {
                        PatternPreviewViewModel viewModel = fragment.getViewModel();
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null,
                                new androidx.lifecycle.h0_2(code, body, assignFor, viewModel, null, 5), 3);
                    }
                    // Removing the key from the current entry consumes the result, so the same
                    // pick is not read again from the saved state.
                    NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getCurrentBackStackEntry();
                    if (entry != null) {
                        SavedStateHandle handle = entry.getSavedStateHandle();
                        if (handle != null) {
                            // Removes the stored pick result.
                            handle.remove("call_thanks_pattern_pick_result");
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }
}
