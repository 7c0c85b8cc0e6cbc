/*
 * Recycler adapter for send-request summaries. It inflates a card row, requires its four text
 * views, and binds each summary's title, status chip, send time and request id. The status key is
 * mapped to a ResultStatus, which picks the chip's background and text colour. Item comparison
 * uses one shared ItemDiffCallback. Each holder carries the listener given to the constructor, and
 * each card's click handler gets the holder and its summary.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldetor.sms.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.sendrequest.SendRequestSummary;
import app.ui.CardDetailsBinding;
import app.util.AppUtils;
import app.util2.ViewHelper;
import errors.ErrorReporter;
import text.StringUtils;
import recycler.BaseViewHolder;

public final class SendRequestAdapter extends recycler.DiffListAdapter {

    /**
     * A single static instance is passed to the super constructor of every adapter.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(0);

    public final ReportsDetailFunction listener;

    public SendRequestAdapter(ReportsDetailFunction listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_request_row, parent, false);
        MaterialTextView datetime = (MaterialTextView) AppUtils.findChildViewById(view, R.id.send_request_row_datetime_line);
        // A missing required child is reported and null is returned instead of a holder. Checks
        // run in the order datetime, id, status, subject, so only the first missing view is
        // reported.
        if (datetime == null) {
            ErrorReporter.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.send_request_row_datetime_line)));
            return null;
        }
        MaterialTextView id = (MaterialTextView) AppUtils.findChildViewById(view, R.id.send_request_row_id);
        if (id == null) {
            ErrorReporter.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.send_request_row_id)));
            return null;
        }
        MaterialTextView status = (MaterialTextView) AppUtils.findChildViewById(view, R.id.send_request_row_status);
        if (status == null) {
            ErrorReporter.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.send_request_row_status)));
            return null;
        }
        MaterialTextView subject = (MaterialTextView) AppUtils.findChildViewById(view, R.id.send_request_row_subject);
        if (subject != null) {
            return new SendRequestViewHolder(new CardDetailsBinding((MaterialCardView) view, datetime, id, status, subject), listener);
        }
        ErrorReporter.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.send_request_row_subject)));
        return null;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // The casts assume each holder came from onCreateViewHolder and each item is a
        // SendRequestSummary; anything else throws ClassCastException.
        SendRequestViewHolder castedHolder = (SendRequestViewHolder) holder;
        Object item = getItem(position);
        SendRequestSummary summary = (SendRequestSummary) item;
        CardDetailsBinding itemBinding = castedHolder.binding;
        Context context = itemBinding.card.getContext();
        Resources res = context.getResources();
        int backgroundRes;
        int textColorRes;

        // footerView gets the title, subtitleView the status, titleView the send time and bodyView
        // the row id.
        String title = summary.title;
        itemBinding.footerView.setText(title);
        MaterialTextView statusView = itemBinding.subtitleView;
        // Status text is built from the key together with the summary's label and the resources;
        // the same key then picks the chip colours.
        String statusText = ViewHelper.getSendStatusText(summary.statusKey, summary.statusLabel, res);
        statusView.setText(statusText);
        View view = itemBinding.card;
        Context ctx = view.getContext();
        ResultStatus statusEnum = ViewHelper.parseSendStatus(summary.statusKey);

        // Background drawable based on status
        switch (statusEnum) {
            case Success:
                backgroundRes = R.drawable.shape_ticket_status_answered;
                break;
            case Error:
                backgroundRes = R.drawable.shape_ticket_status_closed;
                break;
            case Pending:
                backgroundRes = R.drawable.shape_ticket_status_asked;
                break;
            case Neutral:
                backgroundRes = R.drawable.shape_ticket_status_referred;
                break;
            // ResultStatus has four constants, all handled above, so this branch runs only if a
            // constant is added.
            default:
                ErrorReporter.unexpectedBranch();
                return;
        }

        // Text color based on status
        switch (statusEnum) {
            case Success:
                textColorRes = R.color.ticket_status_answered_text;
                break;
            case Error:
                textColorRes = R.color.ticket_status_closed_text;
                break;
            case Pending:
                textColorRes = R.color.ticket_status_asked_text;
                break;
            case Neutral:
                textColorRes = R.color.ticket_status_referred_text;
                break;
            default:
                ErrorReporter.unexpectedBranch();
                return;
        }

        // Padding is set after the background because setBackgroundResource can replace the view's
        // padding with the drawable's own.
        statusView.setBackgroundResource(backgroundRes);
        statusView.setTextColor(ctx.getColor(textColorRes));
        int hPadding = ctx.getResources().getDimensionPixelSize(R.dimen.ticket_status_chip_pad_h);
        int vPadding = ctx.getResources().getDimensionPixelSize(R.dimen.ticket_status_chip_pad_v);
        statusView.setPadding(hPadding, vPadding, hPadding, vPadding);
        String dateText = AppUtils.formatDateString(summary.dateLineRaw);
        // A blank formatted date is shown as an em dash, so the time line never ends with an empty
        // value.
        if (StringUtils.isBlank(dateText)) {
            dateText = "\u2014";
        }
        itemBinding.titleView.setText(res.getString(R.string.reports_send_time_line, dateText));
        // The id is turned into a string and passed through toPersianDigits before it fills the
        // row id format.
        Object[] formatArgs = {AppUtils.toPersianDigits(String.valueOf(summary.requestId))};
        itemBinding.bodyView.setText(res.getString(R.string.support_ticket_row_id_format, formatArgs));
        // A new handler is set on every bind, so a recycled card opens the summary it shows now
        // rather than an earlier one.
        itemBinding.card.setOnClickListener(new ClickHandler2(0, castedHolder, summary));
    }



}
