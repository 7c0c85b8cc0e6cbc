/*
 * Flow collector for the group-manage fragment, chosen by kind. Kind 0 receives UI state snapshots
 * and pushes them into the screen's views and member adapter. Any other kind receives one-off
 * events: it passes message text to the root view, closes the screen, or reports an unknown event.
 * Observers compare and hash through their function delegate, which points at the fragment's
 * render or handleEvent.
 */
package app.backup;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import androidx.datastore.preferences.protobuf.c_2;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.groups.SmsGroupManageFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.ui.SettingsScreenBinding;
import common.CommonUtils;
import kotlin.coroutines.Continuation;
import errors.ErrorReporter;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.Unit;

public final class SmsGroupManageObserver implements FlowCollector, FunctionAdapter {
    public final int kind;
    public final SmsGroupManageFragment fragment;

    public SmsGroupManageObserver(SmsGroupManageFragment smsGroupManageFragment, int kind) {
        this.kind = kind;
        this.fragment = smsGroupManageFragment;
    }

    @Override
    public final Function getFunctionDelegate() {
        // The delegate is a function reference bound to this fragment, so observers of the same
        // kind for the same fragment produce equal delegates.
        switch (this.kind) {
            case 0:
                return new AdaptedFunctionReference(2, this.fragment, SmsGroupManageFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/groups/SmsGroupManageViewModel$SmsGroupManageUiState;)V", 4);
            default:
                return new AdaptedFunctionReference(2, this.fragment, SmsGroupManageFragment.class, "handleEvent", "handleEvent(Lcom/taldetor/sms/ui/sms/groups/SmsGroupManageViewModel$SmsGroupManageEvent;)V", 4);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Both cases run the same check, so any object that is not both a FlowCollector and a
        // FunctionAdapter gives false.
        boolean same = false;
        switch (this.kind) {
            case 0:
                if ((obj instanceof FlowCollector) && (obj instanceof FunctionAdapter)) {
                    same = getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                    break;
                }
            default:
                if ((obj instanceof FlowCollector) && (obj instanceof FunctionAdapter)) {
                    same = getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                    break;
                }
        }
        return same;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int visible = 0;
        SmsGroupManageFragment smsGroupManageFragment = this.fragment;
        switch (kind) {
            case 0:
                // Every call rewrites all views from this one snapshot, so the screen depends only
                // on the latest state.
                GroupManageUiState groupManageUiState = (GroupManageUiState) obj;
                SettingsScreenBinding settingsScreenBinding = smsGroupManageFragment.getBinding();
                ((MaterialTextView) settingsScreenBinding.summaryView).setText(groupManageUiState.groupTitle);
                SettingsScreenBinding settingsScreenBinding2 = smsGroupManageFragment.getBinding();
                // Drafts held in state are copied back into the name and phone fields through
                // setTextIfChanged.
                SmsGroupManageFragment.setTextIfChanged((TextInputEditText) settingsScreenBinding2.nameField, groupManageUiState.nameDraft);
                SettingsScreenBinding settingsScreenBinding3 = smsGroupManageFragment.getBinding();
                SmsGroupManageFragment.setTextIfChanged((TextInputEditText) settingsScreenBinding3.emptyView, groupManageUiState.phoneDraft);
                // Loading and busy are treated alike: either one shows the progress container and
                // disables the three buttons.
                boolean busy = groupManageUiState.isBusy || groupManageUiState.isLoading;
                boolean isEmpty = groupManageUiState.members.isEmpty();
                SettingsScreenBinding settingsScreenBinding4 = smsGroupManageFragment.getBinding();
                // The container is shown only while busy.
                settingsScreenBinding4.container.setVisibility(busy ? View.VISIBLE : View.GONE);
                SettingsScreenBinding settingsScreenBinding5 = smsGroupManageFragment.getBinding();
                // visible is 0, which is View.VISIBLE. This view appears only when the screen is
                // idle and the list is empty; for example, no members and not busy shows it, while
                // no members during loading hides it.
                settingsScreenBinding5.titleView.setVisibility((busy || !isEmpty) ? View.GONE : visible);
                SettingsScreenBinding settingsScreenBinding6 = smsGroupManageFragment.getBinding();
                // The list is hidden exactly when there are no members, even while loading.
                settingsScreenBinding6.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                SettingsScreenBinding settingsScreenBinding7 = smsGroupManageFragment.getBinding();
                // The same busy flag controls all three buttons, so none can be pressed during
                // loading or saving.
                settingsScreenBinding7.saveButton.setEnabled(!busy);
                SettingsScreenBinding settingsScreenBinding8 = smsGroupManageFragment.getBinding();
                ((MaterialButton) settingsScreenBinding8.resetButton).setEnabled(!busy);
                SettingsScreenBinding settingsScreenBinding9 = smsGroupManageFragment.getBinding();
                settingsScreenBinding9.cancelButton.setEnabled(!busy);
                // The member count is formatted with digit separators before it is placed into the
                // members format string.
                Object[] formatArgs = {CommonUtils.formatIntWithSeparators(groupManageUiState.members.size())};
                SettingsScreenBinding settingsScreenBinding10 = smsGroupManageFragment.getBinding();
                settingsScreenBinding10.hintView.setText(smsGroupManageFragment.getString(R.string.sms_groups_members_format, formatArgs));
                // The adapter gets the snapshot's member list on every state.
                smsGroupManageFragment.adapter.submitMembers(groupManageUiState.members);
                return unit;
            default:
                SyncFlowProvider syncFlowProvider = (SyncFlowProvider) obj;
                // A TextEvent's text is passed with the root view to a helper, with 0 as its last
                // argument.
                if (syncFlowProvider instanceof TextEvent) {
                    SettingsScreenBinding settingsScreenBinding11 = smsGroupManageFragment.getBinding();
                    c_2.u(settingsScreenBinding11.root, ((TextEvent) syncFlowProvider).text, 0);
                    return unit;
                } else if (Intrinsics.areEqual(syncFlowProvider, SyncCollector.INSTANCE)) {
                    NavHostFragment.findNavController(smsGroupManageFragment).popBackStack();
                    return unit;
                } else {
                    // Any other event is passed to ErrorReporter.reportUnknown, and null is
                    // returned instead of Unit.
                    ErrorReporter.reportUnknown();
                    return null;
                }
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}
