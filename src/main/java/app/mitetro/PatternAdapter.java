/*
 * Binds saved SMS pattern summaries to card rows in a RecyclerView list. onCreateViewHolder
 * inflates the row layout and checks each required child view. onBindViewHolder fills code, body,
 * status and admin message, and shows the select and edit buttons according to the pattern status
 * and two FragmentFlagSupplier checks. Button clicks go through PatternRowClickListener to the two
 * FragmentActionHandler callbacks passed in, which the adapter only hands on to each view holder.
 */
package app.mitetro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.LbsDetailBinding;
import mitetro.model.SmsPatternSummary;
import mitetro.model.SmsSendStatus;
import errors.ErrorReporter;
import recycler.BaseViewHolder;
import recycler.BaseListAdapter;
import text.StringUtils;
import app.util.AppUtils;

/**
 * Adapter for the list of saved SMS patterns.
 */
public final class PatternAdapter extends BaseListAdapter {
    /**
     * A single static instance is passed to the super constructor of every PatternAdapter.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(1);
    public final FragmentActionHandler onSelect;
    public final FragmentActionHandler onEdit;
    public final FragmentFlagSupplier isSelectVisible;
    public final FragmentFlagSupplier isEditVisible;

    public PatternAdapter(FragmentActionHandler onSelect, FragmentActionHandler onEdit,
            FragmentFlagSupplier isSelectVisible, FragmentFlagSupplier isEditVisible) {
        super(DIFF_CALLBACK);
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.isSelectVisible = isSelectVisible;
        this.isEditVisible = isEditVisible;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        PatternViewHolder patternHolder = (PatternViewHolder) holder;
        SmsPatternSummary item = (SmsPatternSummary) getItem(position);
        View itemView = patternHolder.itemView;
        SmsSendStatus status = item.status;
        LbsDetailBinding vb = patternHolder.vb;
        TextView codeView = (MaterialTextView) vb.code;
        View editButton = (MaterialButton) vb.editButton;
        View selectButton = (MaterialButton) vb.selectButton;
        MaterialTextView adminMessageView = (MaterialTextView) vb.adminMessage;
        codeView.setText(item.code);
        TextView bodyView = (MaterialTextView) vb.body;
        String body = item.body;
        // A blank body is replaced by the fallback detail message, so the row never shows empty
        // body text.
        if (StringUtils.isBlank(body)) {
            body = itemView.getContext().getString(R.string.call_thanks_pattern_detail_message_fallback);
        }
        bodyView.setText(body);
        TextView statusView = (MaterialTextView) vb.status;
        Context context = itemView.getContext();
        int statusRes;
        // The label is chosen by enum position, not by constant: ordinals 0 to 3 map to pending,
        // rejected, active and unknown, so reordering the SmsSendStatus constants changes the
        // labels.
        switch (status.ordinal()) {
            case 0:
                statusRes = R.string.call_thanks_pattern_status_pending;
                break;
            case 1:
                statusRes = R.string.call_thanks_pattern_status_rejected;
                break;
            case 2:
                statusRes = R.string.call_thanks_pattern_status_active;
                break;
            case 3:
                statusRes = R.string.call_thanks_pattern_status_unknown;
                break;
            default:
                // Any other ordinal reports the branch and returns, leaving the status text,
                // buttons and listeners as they were before this bind.
                ErrorReporter.unexpectedBranch();
                return;
        }
        Object[] formatArgs = new Object[1];
        formatArgs[0] = itemView.getContext().getString(statusRes);
        // The localized status name fills the single argument of the row format string.
        statusView.setText(context.getString(R.string.call_thanks_pattern_row_status_format, formatArgs));
        boolean isActive = status == SmsSendStatus.ACTIVE;
        boolean isPending = status == SmsSendStatus.PENDING;
        boolean isRejected = status == SmsSendStatus.REJECTED;
        String adminMessage = item.adminMessage;
        // The admin message view is visible only for rejected patterns, but its text is set on
        // every bind.
        adminMessageView.setVisibility(isRejected ? View.VISIBLE : View.GONE);
        Context adminContext = itemView.getContext();
        // A blank admin message falls back to a default text before formatting.
        if (StringUtils.isBlank(adminMessage)) {
            adminMessage = itemView.getContext().getString(R.string.call_thanks_pattern_row_admin_message_default);
        }
        adminMessageView.setText(
                adminContext.getString(R.string.call_thanks_pattern_row_admin_message_format, adminMessage));
        // SELECT only for active patterns, EDIT for everything that is not pending.
        selectButton.setVisibility(
                isActive && ((Boolean) patternHolder.isSelectVisible.invoke()).booleanValue() ? View.VISIBLE : View.GONE);
        // isPending and isActive exclude each other. An active pattern may therefore show both
        // buttons, a pending one shows neither, and rejected or unknown ones can show only edit.
        editButton.setVisibility(
                !isPending && ((Boolean) patternHolder.isEditVisible.invoke()).booleanValue() ? View.VISIBLE : View.GONE);
        // Listeners are replaced on every bind with this position's item, so a recycled row never
        // acts on the item it showed before.
        selectButton.setOnClickListener(new PatternRowClickListener(patternHolder, item, 0));
        editButton.setOnClickListener(new PatternRowClickListener(patternHolder, item, 1));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_call_thanks_pattern_row, parent, false);
        // missingId always holds the id about to be looked up, so when a lookup returns null the
        // error names that view. For example, with admin message and body present but no edit
        // button, the message names call_thanks_pattern_btn_edit.
        int missingId = R.id.call_thanks_pattern_admin_message;
        MaterialTextView adminMessageView =
                (MaterialTextView) AppUtils.findChildViewById(view, R.id.call_thanks_pattern_admin_message);
        if (adminMessageView != null) {
            missingId = R.id.call_thanks_pattern_body;
            MaterialTextView bodyView =
                    (MaterialTextView) AppUtils.findChildViewById(view, R.id.call_thanks_pattern_body);
            if (bodyView != null) {
                missingId = R.id.call_thanks_pattern_btn_edit;
                MaterialButton editButton =
                        (MaterialButton) AppUtils.findChildViewById(view, R.id.call_thanks_pattern_btn_edit);
                if (editButton != null) {
                    missingId = R.id.call_thanks_pattern_btn_select;
                    MaterialButton selectButton =
                            (MaterialButton) AppUtils.findChildViewById(view, R.id.call_thanks_pattern_btn_select);
                    if (selectButton != null) {
                        missingId = R.id.call_thanks_pattern_code;
                        MaterialTextView codeView =
                                (MaterialTextView) AppUtils.findChildViewById(view, R.id.call_thanks_pattern_code);
                        if (codeView != null) {
                            missingId = R.id.call_thanks_pattern_status;
                            MaterialTextView statusView = (MaterialTextView) AppUtils.findChildViewById(view,
                                    R.id.call_thanks_pattern_status);
                            if (statusView != null) {
                                // The root is cast to MaterialCardView, so the row layout's top
                                // view must be a card.
                                MaterialCardView root = (MaterialCardView) view;
                                LbsDetailBinding vb = new LbsDetailBinding(root, adminMessageView, bodyView,
                                        editButton, selectButton, codeView, statusView, 6);
                                FragmentFlagSupplier isSelectVisible = this.isSelectVisible;
                                FragmentFlagSupplier isEditVisible = this.isEditVisible;
                                FragmentActionHandler onSelect = this.onSelect;
                                FragmentActionHandler onEdit = this.onEdit;
                                return new PatternViewHolder(vb, onSelect, onEdit, isSelectVisible, isEditVisible);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
