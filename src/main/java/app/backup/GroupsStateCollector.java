package app.backup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.FrameLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.groups.SmsGroupsFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Collects two flows for the groups fragment. Type 0 receives SmsGroupsState and applies it. Any
 * other type receives events. a() names the fragment method each type stands for: render or
 * handleEvent.
 */
public final class GroupsStateCollector implements ka.g_2, s7.g_2 {

    public final int type;
    public final SmsGroupsFragment fragment;

    public GroupsStateCollector(SmsGroupsFragment smsGroupsFragment, int i) {
        this.type = i;
        this.fragment = smsGroupsFragment;
    }

    @Override
    public final d7.a_2 a() {
        switch (this.type) {
            case 0:
                return new s7.a_2(this.fragment, SmsGroupsFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/groups/SmsGroupsViewModel$SmsGroupsUiState;)V");
            default:
                return new s7.a_2(this.fragment, SmsGroupsFragment.class, "handleEvent", "handleEvent(Lcom/taldetor/sms/ui/sms/groups/SmsGroupsViewModel$SmsGroupsEvent;)V");
        }
    }

    /**
     * Two collectors are equal exactly when their a() results are equal. hashCode uses the same
     * value, so the two stay consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.type) {
            case 0:
                if ((obj instanceof ka.g_2) && (obj instanceof s7.g_2)) {
                    return a().equals(((s7.g_2) obj).a());
                }
                return false;
            default:
                if ((obj instanceof ka.g_2) && (obj instanceof s7.g_2)) {
                    return a().equals(((s7.g_2) obj).a());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.type) {
            case 0:
                return a().hashCode();
            default:
                return a().hashCode();
        }
    }

    @Override
    public final Object h(Object obj, h7.d_2 continuation) {
        int i = this.type;
        d7.o_2 unit = d7.o_2.a;
        SmsGroupsFragment smsGroupsFragment = this.fragment;
        switch (i) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            case 0:
                SmsGroupsState smsGroupsState = (SmsGroupsState) obj;
                ((FrameLayout) smsGroupsFragment.binding.loadingView).setVisibility(smsGroupsState.isSyncLoading ? 0 : 8);
                ((RecyclerView) smsGroupsFragment.binding.recyclerView).setVisibility(smsGroupsState.items.isEmpty() ^ true ? 0 : 8);
                ((MaterialTextView) smsGroupsFragment.binding.emptyView).setVisibility(smsGroupsState.items.isEmpty() ? 0 : 8);
                ((MaterialButton) smsGroupsFragment.binding.syncButton).setEnabled(!smsGroupsState.isSyncLoading);
                // The adapter receives the list on every state, including an empty one.
                smsGroupsFragment.adapter.g(smsGroupsState.items);
                break;
            default:
                PatternValueType patternValueType = (PatternValueType) obj;
                // TextMessage2 shows its text on the root layout.
                if (patternValueType instanceof TextMessage2) {
                    androidx.datastore.preferences.protobuf.c_2.u((ConstraintLayout) smsGroupsFragment.binding.rootLayout, ((TextMessage2) patternValueType).text, 0);
                    break;
                } else if (patternValueType instanceof GroupIdMessage) {
                    // GroupIdMessage opens phonebooks with pickerMode on, the groups screen as the
                    // pop destination, and the group id under "syncGroupId".
                    o1.e_2.m(smsGroupsFragment).b(R.id.action_smsGroupsFragment_to_phonebooksFragment, a.a_2.b(new d7.h[]{new d7.h("pickerMode", Boolean.TRUE), new d7.h("pickerPopToDestinationId", Integer.valueOf(R.id.smsGroupsFragment)), new d7.h("syncGroupId", ((GroupIdMessage) patternValueType).groupId)}), null);
                    break;
                } else {
                    // Any other event kind reaches a8.n_2.a() and returns null instead of unit.
                    a8.n_2.a();
                    return null;
                }
        }
        return unit;
    }
}
