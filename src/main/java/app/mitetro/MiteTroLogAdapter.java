/*
 * Card rows for the send log come from onCreateViewHolder, which looks up every required child
 * view once and wraps them in a LoginBinding. onBindViewHolder then fills one card per
 * MiteTroSendLogEntry. Each button gets a listener that carries this adapter and the entry, and
 * reaches the three MiteTroStatsCallback fields from there. The selection fields are written from
 * outside, by MiteTroStatsCollector, which then calls notifyDataSetChanged so every card is bound
 * again with the new retrying state.
 */
package app.mitetro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Calendar;
import java.util.Set;

import app.ui.LoginBinding;
import app.util.AppUtils;
import mitetro.model.MiteTroSendLogEntry;
import kotlin.collections.EmptySet;
import errors.ErrorReporter;
import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

/**
 * Adapter for the send-log list. It binds each MiteTroSendLogEntry into a card with delete,
 * retry and detail actions, and its two selection fields decide which rows show as retrying.
 */
public final class MiteTroLogAdapter extends BaseListAdapter {
    /**
     * A single shared diff callback is handed to the base list adapter in the constructor, so
     * every instance diffs items the same way.
     */
    public static final ItemDiffCallback ITEM_CALLBACK = new ItemDiffCallback(2);
    public final MiteTroStatsCallback onDelete;
    public final MiteTroStatsCallback onRetry;
    public final MiteTroStatsCallback onDetail;
    /**
     * This starts empty, so contains is false and no row counts as retrying until a collector sets
     * it. Entry ids are looked up in it, whatever the field name says.
     */
    public Set selectedPhones = EmptySet.INSTANCE;
    /**
     * When true, every bound row counts as retrying, whatever selectedPhones holds.
     */
    public boolean selectionActive;

    public MiteTroLogAdapter(MiteTroStatsCallback onDelete, MiteTroStatsCallback onRetry, MiteTroStatsCallback onDetail) {
        super(ITEM_CALLBACK);
        this.onDelete = onDelete;
        this.onRetry = onRetry;
        this.onDetail = onDetail;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        MiteTroCardViewHolder miteTroCardViewHolder = (MiteTroCardViewHolder) holder;
        // getClass() forces a NullPointerException on a null item before the cast.
        Object item = getItem(position);
        item.getClass();
        MiteTroSendLogEntry entry = (MiteTroSendLogEntry) item;
        boolean success = entry.success;
        LoginBinding binding = miteTroCardViewHolder.binding;
        MaterialCardView root = (MaterialCardView) binding.root;
        MaterialButton materialButton = (MaterialButton) binding.retryButton;
        MiteTroLogAdapter adapter = miteTroCardViewHolder.adapter;
        // For example, with selectionActive false and selectedPhones {5}, the entry with id 5 is
        // retrying and all others are not. This only affects the status label and the retry
        // button.
        boolean retrying = adapter.selectionActive || adapter.selectedPhones.contains(entry.id);
        ((MaterialTextView) binding.phoneText).setText(entry.phone);
        String directionLabel;
        // Ordinals 0, 1 and 2 pick the incoming, outgoing and missed labels. Any other ordinal
        // reports an error and returns early, so the phone text is already updated but the rest of
        // the card keeps values from an earlier bind.
        int ordinal = entry.direction.ordinal();
        if (ordinal == 0) {
            directionLabel = root.getContext().getString(R.string.call_thanks_dir_in);
            directionLabel.getClass();
        } else if (ordinal == 1) {
            directionLabel = root.getContext().getString(R.string.call_thanks_dir_out);
            directionLabel.getClass();
        } else if (ordinal == 2) {
            directionLabel = root.getContext().getString(R.string.call_thanks_dir_missed);
            directionLabel.getClass();
        } else {
            ErrorReporter.report();
            return;
        }
        String instantLabel = entry.instant
                ? root.getContext().getString(R.string.call_thanks_log_instant)
                : root.getContext().getString(R.string.call_thanks_log_scheduled);
        String statusLabel;
        instantLabel.getClass();
        // Success takes precedence over retrying, so a successful entry shows the ok label even
        // when its id is in the set.
        if (success) {
            statusLabel = root.getContext().getString(R.string.call_thanks_log_ok);
        } else if (retrying) {
            statusLabel = root.getContext().getString(R.string.call_thanks_log_retrying);
        } else {
            statusLabel = root.getContext().getString(R.string.call_thanks_log_fail);
        }
        statusLabel.getClass();
        ((MaterialTextView) binding.metaText).setText(directionLabel + " \u00b7 " + instantLabel + " \u00b7 " + statusLabel);
        Calendar createdAtCal = Calendar.getInstance();
        createdAtCal.setTimeInMillis(entry.createdAt);
        String createdAtStr = AppUtils.formatCalendar(createdAtCal);
        MaterialTextView materialTextView = (MaterialTextView) binding.timeText;
        // scheduleAt may be null. When it is present, the time text has two lines, created-at then
        // schedule-at, each formatted by AppUtils.formatCalendar. Otherwise only the created-at
        // line is shown.
        Long l = entry.scheduleAt;
        String string;
        if (l != null) {
            Object[] objArr = {createdAtStr};
            long scheduleAt = l;
            Calendar scheduleAtCal = Calendar.getInstance();
            scheduleAtCal.setTimeInMillis(scheduleAt);
            String scheduleAtStr = AppUtils.formatCalendar(scheduleAtCal);
            string = root.getContext().getString(R.string.call_thanks_log_created_at, objArr)
                    + "\n"
                    + root.getContext().getString(R.string.call_thanks_log_schedule_at, scheduleAtStr);
        } else {
            string = root.getContext().getString(R.string.call_thanks_log_created_at, createdAtStr);
        }
        materialTextView.setText(string);
        ((LinearLayout) binding.actionsLayout).setVisibility(success ? View.GONE : View.VISIBLE);
        ((MaterialButton) binding.deleteButton).setOnClickListener(new ItemClickListener(adapter, entry, 0));
        // While retrying, the button is disabled and shows the retrying label. The listener still
        // receives the retrying flag as it was at bind time.
        materialButton.setEnabled(!retrying);
        materialButton.setText(retrying
                ? root.getContext().getString(R.string.call_thanks_log_retrying)
                : root.getContext().getString(R.string.call_thanks_log_retry));
        materialButton.setOnClickListener(new CheckedItemClickListener(retrying, adapter, entry));
        binding.detailButton.setOnClickListener(new ItemClickListener(adapter, entry, 1));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_thanks_log_row, parent, false);
        // missingId is advanced before each lookup. When a lookup returns null, it names the first
        // view that was not found, and that name goes into the failure message.
        int missingId = R.id.call_thanks_log_actions;
        LinearLayout actionsLayout = (LinearLayout) AppUtils.findViewByIdRecursive(view, R.id.call_thanks_log_actions);
        if (actionsLayout != null) {
            missingId = R.id.call_thanks_log_delete_btn;
            MaterialButton deleteButton = (MaterialButton) AppUtils.findViewByIdRecursive(view, R.id.call_thanks_log_delete_btn);
            if (deleteButton != null) {
                missingId = R.id.call_thanks_log_detail_btn;
                MaterialButton detailButton = (MaterialButton) AppUtils.findViewByIdRecursive(view, R.id.call_thanks_log_detail_btn);
                if (detailButton != null) {
                    missingId = R.id.call_thanks_log_meta;
                    MaterialTextView metaText = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.call_thanks_log_meta);
                    if (metaText != null) {
                        missingId = R.id.call_thanks_log_phone;
                        MaterialTextView phoneText = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.call_thanks_log_phone);
                        if (phoneText != null) {
                            missingId = R.id.call_thanks_log_retry_btn;
                            MaterialButton retryButton = (MaterialButton) AppUtils.findViewByIdRecursive(view, R.id.call_thanks_log_retry_btn);
                            if (retryButton != null) {
                                missingId = R.id.call_thanks_log_time;
                                MaterialTextView timeText = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.call_thanks_log_time);
                                if (timeText != null) {
                                    LoginBinding binding = new LoginBinding((MaterialCardView) view, actionsLayout, deleteButton,
                                            detailButton, metaText, phoneText, retryButton, timeText);
                                    return new MiteTroCardViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some required view is absent. The null return follows
        // only if ErrorReporter.fail returns normally.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
