/*
 * Feeds the SMS groups view model's flows into the fragment. Type 0 receives UI state and renders
 * it, and any other type receives one-off events. equals and hashCode go through
 * getFunctionDelegate, which returns a reference to the fragment's render or handleEvent method,
 * so collectors compare by the fragment method they stand for. emit returns Unit after handling a
 * known value.
 */
package app.backup;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.FrameLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.groups.SmsGroupsFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class GroupsStateCollector implements kotlinx.coroutines.flow.FlowCollector, kotlin.jvm.internal.FunctionAdapter {

    /**
     * 0 selects the state stream and anything else the event stream; the same value also selects
     * the delegate that equals and hashCode use.
     */
    public final int type;
    public final SmsGroupsFragment fragment;

    public GroupsStateCollector(SmsGroupsFragment smsGroupsFragment, int i) {
        this.type = i;
        this.fragment = smsGroupsFragment;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        switch (this.type) {
            case 0:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, this.fragment, SmsGroupsFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/groups/SmsGroupsViewModel$SmsGroupsUiState;)V", 4);
            default:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, this.fragment, SmsGroupsFragment.class, "handleEvent", "handleEvent(Lcom/taldetor/sms/ui/sms/groups/SmsGroupsViewModel$SmsGroupsEvent;)V", 4);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Both branches run the same check, and an object that is not both a FlowCollector and a
        // FunctionAdapter is never equal.
        switch (this.type) {
            case 0:
                if ((obj instanceof kotlinx.coroutines.flow.FlowCollector) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return getFunctionDelegate().equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            default:
                if ((obj instanceof kotlinx.coroutines.flow.FlowCollector) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return getFunctionDelegate().equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.type) {
            case 0:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int i = this.type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SmsGroupsFragment smsGroupsFragment = this.fragment;
        switch (i) {
            case 0:
                // One state drives every widget. The loader shows only during a sync, the list and
                // the empty text are mutually exclusive on whether items is empty, and the sync
                // button is disabled while syncing. E.g. empty items and no sync give a hidden
                // list, a visible empty text and an enabled sync button.
                SmsGroupsState smsGroupsState = (SmsGroupsState) obj;
                ((FrameLayout) smsGroupsFragment.binding.loadingView).setVisibility(smsGroupsState.isSyncLoading ? View.VISIBLE : View.GONE);
                ((RecyclerView) smsGroupsFragment.binding.recyclerView).setVisibility(smsGroupsState.items.isEmpty() ^ true ? View.VISIBLE : View.GONE);
                ((MaterialTextView) smsGroupsFragment.binding.emptyView).setVisibility(smsGroupsState.items.isEmpty() ? View.VISIBLE : View.GONE);
                ((MaterialButton) smsGroupsFragment.binding.syncButton).setEnabled(!smsGroupsState.isSyncLoading);
                // The adapter diffs the new list against what it shows, using groupComparator.
                smsGroupsFragment.adapter.submitList(smsGroupsState.items);
                break;
            default:
                PatternValueType patternValueType = (PatternValueType) obj;
                // A TextMessage2 event passes its text, together with the root layout, to a helper
                // call.
                if (patternValueType instanceof TextMessage2) {
                    androidx.datastore.preferences.protobuf.c_2.u((ConstraintLayout) smsGroupsFragment.binding.rootLayout, ((TextMessage2) patternValueType).text, 0);
                    break;
                } else if (patternValueType instanceof GroupIdMessage) {
                    // Opens the phonebooks screen in picker mode and passes it the groups screen
                    // as the destination to pop back to, plus the group id to sync.
                    androidx.navigation.fragment.NavHostFragment.findNavController(smsGroupsFragment).navigate(R.id.action_smsGroupsFragment_to_phonebooksFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair("pickerMode", Boolean.TRUE), new kotlin.Pair("pickerPopToDestinationId", Integer.valueOf(R.id.smsGroupsFragment)), new kotlin.Pair("syncGroupId", ((GroupIdMessage) patternValueType).groupId)}), null);
                    break;
                } else {
                    // Any other event subtype goes to ErrorReporter.report.
                    errors.ErrorReporter.report();
                    return null;
                }
        }
        return unit;
    }
}
