/*
 * Shows SMS groups as cards, diffed by group id through groupComparator. It holds three
 * GroupsActionHandler callbacks, passes them to each holder at creation, and on bind wires the
 * card, send and sync buttons to ActionClickListener types 0, 1 and 2 with the bound group. Each
 * bind also sets the title and the member count.
 */
package app.backup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.GroupRowBinding;
import app.util.AppUtils;

import sms.group.SmsGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SmsGroupAdapter extends androidx.recyclerview.widget.ListAdapter {

    public final GroupsActionHandler onOpen;
    public final GroupsActionHandler onSend;
    public final GroupsActionHandler onSync;

    public SmsGroupAdapter(GroupsActionHandler groupsActionHandler, GroupsActionHandler groupsActionHandler2, GroupsActionHandler groupsActionHandler3) {
        super(ItemComparator.groupComparator);
        this.onOpen = groupsActionHandler;
        this.onSend = groupsActionHandler2;
        this.onSync = groupsActionHandler3;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sms_group_row, viewGroup, false);
        // Required views are looked up in the order members, send, sync, title. missingId is moved
        // ahead of each lookup, so the report names the first one that is absent.
        int missingId = R.id.sms_group_row_members;
        MaterialTextView materialTextView = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.sms_group_row_members);
        if (materialTextView != null) {
            missingId = R.id.sms_group_row_send;
            MaterialButton materialButton = (MaterialButton) AppUtils.findViewByIdRecursive(view, R.id.sms_group_row_send);
            if (materialButton != null) {
                missingId = R.id.sms_group_row_sync;
                MaterialButton materialButton2 = (MaterialButton) AppUtils.findViewByIdRecursive(view, R.id.sms_group_row_sync);
                if (materialButton2 != null) {
                    missingId = R.id.sms_group_row_title;
                    MaterialTextView materialTextView2 = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.sms_group_row_title);
                    if (materialTextView2 != null) {
                        return new SmsGroupCreateStore(new GroupRowBinding((MaterialCardView) view, materialTextView, materialButton, materialButton2, materialTextView2), this.onOpen, this.onSend, this.onSync);
                    }
                }
            }
        }
        errors.ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onBindViewHolder(ViewHolder baseViewHolder, int i) {
        SmsGroupCreateStore smsGroupCreateStore = (SmsGroupCreateStore) baseViewHolder;
        SmsGroup smsGroup = (SmsGroup) getItem(i);
        GroupRowBinding groupRowBinding = smsGroupCreateStore.state;
        groupRowBinding.title.setText(smsGroup.title);
        // The count is members.size(), formatted by formatIntWithSeparators and placed into the
        // members format string.
        groupRowBinding.members.setText(groupRowBinding.root.getContext().getString(R.string.sms_groups_members_format, AppUtils.formatIntWithSeparators(smsGroup.members.size())));
        // Listeners are replaced on every bind, so a recycled row acts on the group it now shows.
        groupRowBinding.root.setOnClickListener(new ActionClickListener(smsGroupCreateStore, smsGroup, 0));
        groupRowBinding.send.setOnClickListener(new ActionClickListener(smsGroupCreateStore, smsGroup, 1));
        groupRowBinding.sync.setOnClickListener(new ActionClickListener(smsGroupCreateStore, smsGroup, 2));
    }
}
