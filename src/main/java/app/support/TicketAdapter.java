/*
 * Diffing list adapter for support ticket rows: onCreateViewHolder inflates a card and looks up
 * its four text views, and onBindViewHolder fills them from a TicketSummary with a cleaned
 * subject, a localized coloured status chip, the formatted creation date and the ticket ID. Status
 * text, chip background and text colour are each picked from the trimmed, lowercased status,
 * matching one of four known keys or falling back to a default. The constructor's listener goes to
 * every row holder, and each card's click listener is built with that holder and the row's ticket.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.CardDetailsBinding;
import com.taldetor.sms.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import errors.ErrorReporter;
import app.ui.listeners.ClickHandler2;
import app.ui.listeners.ItemDiffCallback;
import app.ui.listeners.LambdaHandler;
import recycler.BaseViewHolder;
import recycler.DiffListAdapter;
import text.StringUtils;
import app.tickets.TicketSummary;
import app.util.AppUtils;

import java.util.Locale;

public final class TicketAdapter extends DiffListAdapter {
    /**
     * One static callback instance serves every TicketAdapter.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(4);
    public final LambdaHandler listener;

    public TicketAdapter(LambdaHandler lambdaHandler) {
        super(DIFF_CALLBACK);
        this.listener = lambdaHandler;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder base, int i) {
        TicketRowViewHolder ticketRowViewHolder = (TicketRowViewHolder) base;
        Object item = getItem(i);
        // getItem must not return null; a null item throws NullPointerException here.
        item.getClass();
        TicketSummary ticketSummary = (TicketSummary) item;
        String str = ticketSummary.status;
        CardDetailsBinding cardDetailsBinding = ticketRowViewHolder.binding;
        View card = cardDetailsBinding.card;
        Context context = card.getContext();
        Resources resources = context.getResources();
        MaterialTextView materialTextView = cardDetailsBinding.subtitleView;
        resources.getClass();
        // Drop the app's own subject prefix and the whitespace that follows it
        String prefix = resources.getString(R.string.support_ticket_app_subject_prefix);
        prefix.getClass();
        String subject = StringUtils.trim(ticketSummary.subject).toString();
        // Example with prefix "App:": "  App:  Login " trims to "App:  Login", loses the prefix to
        // "  Login", and the loop below skips both spaces, leaving "Login"; a subject that is only
        // the prefix becomes empty.
        if (StringUtils.startsWith(subject, prefix, false)) {
            String rest = StringUtils.removePrefix(subject, prefix);
            int start = 0;
            int length = rest.length();
            // Advances past leading whitespace and stops at the first other character or the end,
            // so start never exceeds length.
            while (start < length && kotlin.text.CharsKt.isWhitespace(rest.charAt(start))) {
                start++;
            }
            subject = rest.subSequence(start, length).toString();
        }
        ((TextView) cardDetailsBinding.footerView).setText(subject);
        String str2 = ticketSummary.statusText;
        // Lowercasing with Locale.ROOT keeps the match independent of the device language, so "
        // Closed " and "CLOSED" both become "closed".
        String statusRaw = StringUtils.trim(str).toString();
        Locale locale = Locale.ROOT;
        locale.getClass();
        String lowerCase = statusRaw.toLowerCase(locale);
        lowerCase.getClass();
        Integer statusTextRes;
        switch (lowerCase) {
            case "closed":
                statusTextRes = R.string.support_status_closed;
                break;
            case "referred":
                statusTextRes = R.string.support_status_referred;
                break;
            case "answered":
                statusTextRes = R.string.support_status_answered;
                break;
            case "asked":
                statusTextRes = R.string.support_status_asked;
                break;
            // Unknown statuses leave ticketSummary.statusText as the shown text.
            default:
                statusTextRes = null;
                break;
        }
        if (statusTextRes != null) {
            str2 = resources.getString(statusTextRes.intValue());
            str2.getClass();
        }
        materialTextView.setText(str2);
        // Computed the same way as above; it selects the chip drawable and text colour, with
        // default resources for unknown statuses.
        String statusKey = StringUtils.trim(str).toString().toLowerCase(locale);
        statusKey.getClass();
        int bgRes;
        switch (statusKey) {
            case "closed":
                bgRes = R.drawable.shape_ticket_status_closed;
                break;
            case "referred":
                bgRes = R.drawable.shape_ticket_status_referred;
                break;
            case "answered":
                bgRes = R.drawable.shape_ticket_status_answered;
                break;
            case "asked":
                bgRes = R.drawable.shape_ticket_status_asked;
                break;
            default:
                bgRes = R.drawable.shape_ticket_status_default;
                break;
        }
        int textRes;
        switch (statusKey) {
            case "closed":
                textRes = R.color.ticket_status_closed_text;
                break;
            case "referred":
                textRes = R.color.ticket_status_referred_text;
                break;
            case "answered":
                textRes = R.color.ticket_status_answered_text;
                break;
            case "asked":
                textRes = R.color.ticket_status_asked_text;
                break;
            default:
                textRes = R.color.ticket_status_default_text;
                break;
        }
        // Padding is set after the background because setting a background drawable that has
        // padding replaces the view's padding.
        materialTextView.setBackgroundResource(bgRes);
        materialTextView.setTextColor(context.getColor(textRes));
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.ticket_status_chip_pad_h);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.ticket_status_chip_pad_v);
        // Horizontal padding goes on both sides, vertical padding on top and bottom.
        materialTextView.setPadding(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2);
        String formatDateString = AppUtils.formatDateString(ticketSummary.createdAt);
        TextView materialTextView2 = cardDetailsBinding.bodyView;
        // A null or empty formatted date is shown as an em dash.
        if (StringUtils.isNullOrEmpty(formatDateString)) {
            formatDateString = "—";
        }
        ((TextView) cardDetailsBinding.titleView).setText(formatDateString);
        // The numeric ID becomes a string, passes through toPersianDigits and fills the row ID
        // format; e.g. ID 42 becomes "42" before conversion.
        Object[] objArr = {AppUtils.toPersianDigits(String.valueOf(ticketSummary.id))};
        materialTextView2.setText(resources.getString(R.string.support_ticket_row_id_format, objArr));
        // A new listener each bind captures this row's ticket, replacing the one left from any
        // earlier item in this recycled card.
        card.setOnClickListener(new ClickHandler2(15, ticketRowViewHolder, ticketSummary));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ticket_row, viewGroup, false);
        // i2 holds the ID being looked up, so the report below names the first missing view.
        int i2 = R.id.ticket_row_datetime_line;
        MaterialTextView materialTextView = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.ticket_row_datetime_line);
        if (materialTextView != null) {
            i2 = R.id.ticket_row_id;
            MaterialTextView materialTextView2 = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.ticket_row_id);
            if (materialTextView2 != null) {
                i2 = R.id.ticket_row_status;
                MaterialTextView materialTextView3 = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.ticket_row_status);
                if (materialTextView3 != null) {
                    i2 = R.id.ticket_row_subject;
                    MaterialTextView materialTextView4 = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.ticket_row_subject);
                    if (materialTextView4 != null) {
                        // Created only when all four text views were found.
                        CardDetailsBinding cardDetailsBinding = new CardDetailsBinding((MaterialCardView) inflate, materialTextView, materialTextView2, materialTextView3, materialTextView4);
                        LambdaHandler lambdaHandler = this.listener;
                        return new TicketRowViewHolder(cardDetailsBinding, lambdaHandler);
                    }
                }
            }
        }
        // Any missing view is reported by resource name and null is returned instead of a holder.
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        return null;
    }
}
