/*
 * Displays send-request item rows in a RecyclerView as cards with a time line, a destination and a
 * colored status badge. onCreateViewHolder inflates the row layout and binds its three text views,
 * reporting the first one missing. onBindViewHolder reorders a masked destination around its
 * asterisk run, normalizes the status key once for a localized label and again for one of four
 * badge styles, and formats the date.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import com.taldetor.sms.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import errors.ErrorReporter;
import app.sendrequest.SendRequestItemRow;
import app.ui.CardHeaderBinding;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;

public final class SendRequestItemsAdapter extends ListAdapter<SendRequestItemRow, BindingViewHolder> {
    /**
     * Built once when the class loads; the constructor does not read it and takes its callback
     * from the caller.
     */
    public static final ItemDiffCallback diffCallback;
    static {
        diffCallback = new ItemDiffCallback(1);
    }

    public SendRequestItemsAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback config) {
        super(config);
    }

    /** The rows to show, under the name the items screen's state collector hands them over by. */
    public final void submitItems(java.util.List items) {
        submitList(items);
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder holder, int index) {
        SendRequestItemRow item = this.getItem(index);
        String status = item.statusKey;
        CardHeaderBinding binding = holder.binding;
        MaterialTextView statusView = binding.footerView;
        Resources res = ((View)binding.card).getContext().getResources();

        TextView destinationView = binding.bodyView;
        // The destination is trimmed first; a blank result is shown as an em dash.
        String destRaw = kotlin.text.StringsKt.trim((CharSequence) item.destination).toString();
        String destText;
        if (kotlin.text.StringsKt.isBlank(destRaw)) {
            destText = "\u2014";
        } else {
            // swap the two parts around a run of three or more asterisks
            Pattern stars = Pattern.compile("\\*{3,}");
            Matcher matcher = stars.matcher(destRaw);
            if (matcher.find(0)) {
                // For "12 *** 34", before is "12" and after is "34", giving "34***12"; the spaces
                // around the run are dropped. Only the first run of asterisks is used.
                String before = kotlin.text.StringsKt.trim((CharSequence) destRaw.substring(0, matcher.start())).toString();
                String after = kotlin.text.StringsKt.trim((CharSequence) destRaw.substring(matcher.end())).toString();
                // If either side is blank, as in "***1234", the trimmed text is shown unchanged.
                if (!kotlin.text.StringsKt.isBlank(before) && !kotlin.text.StringsKt.isBlank(after)) {
                    String mid = matcher.group();
                    destText = after + mid + before;
                } else {
                    destText = destRaw;
                }
            } else {
                destText = destRaw;
            }
        }
        destinationView.setText(destText);

        Integer statusRes;
        // Normalization is trimming, lower-casing in Locale.ROOT and turning underscores into
        // hyphens, so " SEND_FAILURE " matches "send-failure". The root locale keeps lower-casing
        // independent of the device language.
        String statusNorm = kotlin.text.StringsKt.trim((CharSequence) status).toString().toLowerCase(Locale.ROOT).replace('_', '-');
        switch (statusNorm) {
            case "delivered": statusRes = R.string.reports_item_row_status_delivered; break;
            case "sent": statusRes = R.string.reports_item_row_status_sent; break;
            case "send-failure": statusRes = R.string.reports_item_row_status_send_failure; break;
            case "delivery-failure": statusRes = R.string.reports_item_row_status_delivery_failure; break;
            case "blacklist": statusRes = R.string.reports_item_row_status_blacklist; break;
            case "system-error": statusRes = R.string.reports_item_row_status_system_error; break;
            case "not-started": statusRes = R.string.reports_item_row_status_not_started; break;
            case "in-queue": statusRes = R.string.reports_item_row_status_in_queue; break;
            default: statusRes = null; break;
        }
        if (statusRes != null) {
            String label = res.getString(statusRes.intValue());
            statusView.setText(label);
        } else {
            // Unknown keys are shown as received, untrimmed and in their original case.
            statusView.setText(status);
        }

        Context ctx = ((View)binding.card).getContext();
        ResultStatus resultStatus;
        // Normalized the same way as above and folded into four groups; anything unmatched becomes
        // Neutral.
        String statusLabel = kotlin.text.StringsKt.trim((CharSequence) status).toString().toLowerCase(Locale.ROOT).replace('_', '-');
        switch (statusLabel) {
            case "delivered": resultStatus = ResultStatus.Success; break;
            case "sent": resultStatus = ResultStatus.Success; break;
            case "send-failure": resultStatus = ResultStatus.Error; break;
            case "delivery-failure": resultStatus = ResultStatus.Error; break;
            case "blacklist": resultStatus = ResultStatus.Error; break;
            case "system-error": resultStatus = ResultStatus.Error; break;
            case "not-started": resultStatus = ResultStatus.Pending; break;
            case "in-queue": resultStatus = ResultStatus.Pending; break;
            default: resultStatus = ResultStatus.Neutral; break;
        }

        int badgeBg;
        // Maps by ordinal, so this depends on the declaration order of ResultStatus. Any ordinal
        // past 3 reports unreachable and returns before the badge and date are set.
        switch (resultStatus.ordinal()) {
            case 0: badgeBg = R.drawable.shape_ticket_status_answered; break;
            case 1: badgeBg = R.drawable.shape_ticket_status_closed; break;
            case 2: badgeBg = R.drawable.shape_ticket_status_asked; break;
            case 3: badgeBg = R.drawable.shape_ticket_status_referred; break;
            default: ErrorReporter.reportUnreachable(); return;
        }

        int badgeText;
        // Must follow the same ordinal order as the background switch so each badge's text color
        // matches its shape.
        switch (resultStatus.ordinal()) {
            case 0: badgeText = R.color.ticket_status_answered_text; break;
            case 1: badgeText = R.color.ticket_status_closed_text; break;
            case 2: badgeText = R.color.ticket_status_asked_text; break;
            case 3: badgeText = R.color.ticket_status_referred_text; break;
            default: ErrorReporter.reportUnreachable(); return;
        }

        statusView.setBackgroundResource(badgeBg);
        statusView.setTextColor(ctx.getColor(badgeText));
        int padH = ctx.getResources().getDimensionPixelSize(R.dimen.ticket_status_chip_pad_h);
        int padV = ctx.getResources().getDimensionPixelSize(R.dimen.ticket_status_chip_pad_v);
        // Padding is applied after setBackgroundResource, so it wins over any padding the
        // background drawable brings.
        statusView.setPadding(padH, padV, padH, padV);

        String dateLine = AppUtils.formatDateString(item.dateLineRaw);
        // A blank formatted date becomes an em dash before it is placed into the send-time format
        // string.
        String datePart = kotlin.text.StringsKt.isBlank(dateLine) ? "\u2014" : dateLine;
        binding.titleView.setText(res.getString(R.string.reports_send_time_line, datePart));
    }

    @Override
    public final BindingViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Not attached to parent here; RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.item_send_request_item_row, parent, false);

        int incomplete;
        // The lookups are nested, so the first missing ID is reported, in the order datetime,
        // destination, status.
        MaterialTextView dateView = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.send_request_item_datetime);
        if (dateView != null) {
            MaterialTextView destView = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.send_request_item_destination);
            if (destView != null) {
                MaterialTextView statusView = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.send_request_item_status);
                if (statusView != null) {
                    View cardRoot = view;
                    // The layout's root view must be a MaterialCardView, or this cast throws.
                    MaterialCardView card = (MaterialCardView)cardRoot;
                    return new BindingViewHolder(new CardHeaderBinding(card, dateView, destView, statusView));
                }
                incomplete = R.id.send_request_item_status;
            } else {
                incomplete = R.id.send_request_item_destination;
            }
        } else {
            incomplete = R.id.send_request_item_datetime;
        }
        String name = view.getResources().getResourceName(incomplete);
        ErrorReporter.reportError("Missing required view with ID: ".concat(name));
        // After reporting a missing view this returns null rather than a holder.
        return null;
    }
}
