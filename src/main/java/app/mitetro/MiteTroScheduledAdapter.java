/*
 * Lists ScheduledMessage items as cards. Each card's title is built from the first non-blank
 * preview lines and its subtitle is the formatted delay. The delete and edit buttons build a
 * ScheduledRowClickListener at click time, which calls the onDelete or onEdit handler with the
 * row's current adapter position. onCreateViewHolder resolves the four required views into a
 * GroupRowBinding and fails with the id of the first missing one.
 */
package app.mitetro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.GroupRowBinding;
import app.util.AppUtils;
import errors.ErrorReporter;
import kotlin.text.StringsKt;
import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

public final class MiteTroScheduledAdapter extends BaseListAdapter {
    public final FragmentActionHandler onDelete;
    public final FragmentActionHandler onEdit;

    public MiteTroScheduledAdapter(FragmentActionHandler onDelete, FragmentActionHandler onEdit) {
        // Rows are diffed with the shared ItemDiffCallback.instance, not the log adapter's
        // callback.
        super(ItemDiffCallback.instance);
        this.onDelete = onDelete;
        this.onEdit = onEdit;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        ScheduledRowViewHolder scheduledRowViewHolder = (ScheduledRowViewHolder) holder;
        Object item = getItem(position);
        item.getClass();
        ScheduledMessage scheduledMessage = (ScheduledMessage) item;
        MiteTroScheduledAdapter adapter = scheduledRowViewHolder.adapter;
        GroupRowBinding binding = scheduledRowViewHolder.binding;
        String preview = scheduledMessage.preview;
        preview.getClass();
        // At most two filtered parts of the preview, one per line; the pattern code when that is blank
        StringBuilder lines = new StringBuilder();
        int taken = 0;
        // Trace: the preview "\n  Hi \n\nThere\nBye" trims to the parts "Hi", "There" and "Bye".
        // Blank lines are skipped and not counted, so the title becomes "Hi\nThere".
        for (String line : StringsKt.lines(preview)) {
            String part = StringsKt.trim(line).toString();
            if (part.length() > 0 && taken < 2) {
                // The post-increment compares the old count, so only the first kept part is
                // appended without a leading newline.
                lines.append(taken++ == 0 ? "" : "\n").append(part);
            }
        }
        String previewText = lines.toString();
        // A preview made only of whitespace leaves the builder empty, so the pattern code is shown
        // as the title.
        if (StringsKt.isBlank(previewText)) {
            previewText = scheduledMessage.patternCode;
        }
        binding.titleText.setText(previewText);
        // delayValue is formatted with digit separators and placed into the days format or the
        // hours format, chosen by delayIsDay.
        String d3 = AppUtils.formatIntWithSeparators(scheduledMessage.delayValue);
        TextView materialTextView = binding.subtitleText;
        boolean z3 = scheduledMessage.delayIsDay;
        View view = binding.root;
        materialTextView.setText(z3
                ? view.getContext().getString(R.string.call_thanks_delay_format_days, d3)
                : view.getContext().getString(R.string.call_thanks_delay_format_hours, d3));
        // Row handlers read the holder's current position when clicked, not the bind-time one.
        binding.deleteButton.setOnClickListener(v -> {
            // getAdapterPosition() returns a negative value while the holder has no position, for
            // example during a removal animation, so such clicks are ignored.
            int current = scheduledRowViewHolder.getAdapterPosition();
            if (current >= 0) new ScheduledRowClickListener(adapter, current, 0).onClick(v);
        });
        binding.editButton.setOnClickListener(v -> {
            int current = scheduledRowViewHolder.getAdapterPosition();
            if (current >= 0) new ScheduledRowClickListener(adapter, current, 1).onClick(v);
        });
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_call_thanks_scheduled_row, parent, false);
        // As in the log adapter, missingId always names the view currently being looked up, so a
        // failed lookup reports the first absent view.
        int missingId = R.id.call_thanks_scheduled_row_delete;
        MaterialButton deleteButton = (MaterialButton) AppUtils.findViewByIdRecursive(view, R.id.call_thanks_scheduled_row_delete);
        if (deleteButton != null) {
            missingId = R.id.call_thanks_scheduled_row_edit;
            MaterialButton editButton = (MaterialButton) AppUtils.findViewByIdRecursive(view, R.id.call_thanks_scheduled_row_edit);
            if (editButton != null) {
                missingId = R.id.call_thanks_scheduled_row_subtitle;
                MaterialTextView subtitleText = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.call_thanks_scheduled_row_subtitle);
                if (subtitleText != null) {
                    missingId = R.id.call_thanks_scheduled_row_title;
                    MaterialTextView titleText = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.call_thanks_scheduled_row_title);
                    if (titleText != null) {
                        GroupRowBinding binding = new GroupRowBinding((MaterialCardView) view, deleteButton, editButton, subtitleText, titleText);
                        return new ScheduledRowViewHolder(this, binding);
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
