/*
 * Binds rows of a RecyclerView list of LBS request summaries, inflating each row once and filling
 * it on every bind. onCreateViewHolder inflates the row layout, checks that every required child
 * view exists and wraps them in a ResultCardBinding held by an LbsRequestViewHolder.
 * onBindViewHolder reads the summary at the position and fills title, status chip, receiver count,
 * time range and address, falling back to string resources on blank values. It then derives which
 * action buttons show from the status text and hooks each of the four callbacks, paired with the
 * item, to its view.
 */
package app.lbs;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Locale;

import errors.ErrorReporter;
import app.lbs2.LbsRequestSummary;
import app.ui.ResultCardBinding;
import app.ui.listeners.ResultStatus;
import app.util.AppUtils;
import app.util2.ViewHelper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public final class LbsRequestsAdapter extends ListAdapter {

    /**
     * One diff callback shared by every adapter instance; ListAdapter uses it to compare the old
     * and new lists when a new list is submitted.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(1);
    /**
     * Each callback receives the bound item through an LbsClickListener; all four are fixed at
     * construction and reused for every row.
     */
    public final LbsRequestsActions onItemClick;
    public final LbsRequestsActions onCancelClick;
    public final LbsRequestsActions onEditClick;
    public final LbsRequestsActions onPayClick;

    public LbsRequestsAdapter(LbsRequestsActions onItemClick, LbsRequestsActions onCancelClick, LbsRequestsActions onEditClick, LbsRequestsActions onPayClick) {
        super(DIFF_CALLBACK);
        this.onItemClick = onItemClick;
        this.onCancelClick = onCancelClick;
        this.onEditClick = onEditClick;
        this.onPayClick = onPayClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LbsRequestViewHolder request = (LbsRequestViewHolder) holder;
        // getItem reads the list last submitted, so position must lie inside that list.
        LbsRequestSummary item = (LbsRequestSummary) getItem(position);
        String status = item.statusLabel;
        String statusKey = item.statusKey;
        LbsRequestsActions onItemClickCache0 = onItemClick;
        LbsRequestsActions onCancelClickCache0 = onCancelClick;
        LbsRequestsActions onEditClickCache0 = onEditClick;
        LbsRequestsActions onPayClickCache0 = onPayClick;
        ResultCardBinding binding = request.binding;
        // The binding fields are used under the roles these locals name: state as the edit button,
        // emptyView as cancel, progressView as pay and footerView as the status chip.
        View root = (MaterialCardView) binding.root;
        View editButton = binding.state;
        View cancelButton = (MaterialButton) binding.emptyView;
        View payButton = (MaterialButton) binding.progressView;
        MaterialTextView statusView = (MaterialTextView) binding.footerView;
        Resources resources0 = root.getResources();
        TextView titleView = (MaterialTextView) binding.titleView;
        String text0 = item.text;
        // A title that is empty or only whitespace shows lbs_request_no_text instead.
        if (StringsKt.isBlank(text0)) {
            text0 = resources0.getString(R.string.lbs_request_no_text);
        }
        titleView.setText(text0);
        String statusText;
        // Display prefers the label, then the raw key, then lbs_status_unknown; for example a
        // blank label with key "PENDING_PAYMENT" shows "PENDING_PAYMENT".
        if (StringsKt.isBlank(status)) {
            if (StringsKt.isBlank(statusKey)) {
                statusText = resources0.getString(R.string.lbs_status_unknown);
            } else {
                statusText = statusKey;
            }
        } else {
            statusText = status;
        }
        statusView.setText(statusText);
        Context context = root.getContext();
        // Classification, unlike display, prefers the key: it is used whenever it is not blank,
        // otherwise the display text, and either is trimmed.
        String str = StringsKt.trim(!StringsKt.isBlank(statusKey) ? statusKey : statusText).toString();
        // Locale.ROOT keeps lower-casing independent of the device language, so "I" becomes "i" on
        // every device rather than a locale-specific letter.
        Locale locale = Locale.ROOT;
        String lowerCase = str.toLowerCase(locale);
        // The escaped labels are matched against the trimmed text as is, the English keys against
        // its lower-cased form with underscores made dashes; "PENDING_PAYMENT" becomes
        // "pending-payment", lands in the Pending set, and parseSendStatus is never reached.
        String replace = lowerCase.replace('_', '-');

        // Known Persian labels and English keys decide the chip; anything else is parsed from the key
        ResultStatus resultStatus = SetsKt.setOf("\u0641\u0639\u0627\u0644", "\u062a\u0627\u06cc\u06cc\u062f \u0634\u062f\u0647",
                "\u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647",
                "\u0627\u0646\u062c\u0627\u0645 \u0634\u062f\u0647").contains(str)
                || SetsKt.setOf("active", "approved", "sent", "done", "completed").contains(replace)
                ? ResultStatus.Success :
                (SetsKt.setOf("\u0631\u062f \u0634\u062f\u0647", "\u0644\u063a\u0648 \u0634\u062f\u0647",
                        "\u0646\u0627\u0645\u0648\u0641\u0642", "\u062e\u0637\u0627").contains(str)
                        || SetsKt.setOf("rejected", "cancelled", "canceled", "failed", "error").contains(replace)
                        ? ResultStatus.Error :
                        (SetsKt.setOf("\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u062a\u0627\u06cc\u06cc\u062f",
                                "\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u067e\u0631\u062f\u0627\u062e\u062a",
                                "\u062f\u0631 \u0635\u0641", "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc",
                                "\u062f\u0631 \u062d\u0627\u0644 \u0627\u062c\u0631\u0627").contains(str)
                                || SetsKt.setOf("pending", "pending-approval", "pending-payment", "payment-pending",
                                "awaiting-payment", "unpaid", "in-queue", "running", "started").contains(replace)
                                ? ResultStatus.Pending :
                                ViewHelper.parseSendStatus(statusKey)));
        // The chip background follows the status ordinal, and both switches list ordinals in the
        // same order so background and text color stay paired. An ordinal outside 0 to 3 reports
        // through ErrorReporter.unreachable and returns, leaving the rest of the row unbound.
        int iconBgRes0;
        switch (resultStatus.ordinal()) {
            case 0:
                iconBgRes0 = R.drawable.shape_ticket_status_answered;
                break;
            case 1:
                iconBgRes0 = R.drawable.shape_ticket_status_closed;
                break;
            case 2:
                iconBgRes0 = R.drawable.shape_ticket_status_asked;
                break;
            case 3:
                iconBgRes0 = R.drawable.shape_ticket_status_referred;
                break;
            default:
                ErrorReporter.unreachable();
                return;
        }

        int colorRes0;
        switch (resultStatus.ordinal()) {
            case 0:
                colorRes0 = R.color.ticket_status_answered_text;
                break;
            case 1:
                colorRes0 = R.color.ticket_status_closed_text;
                break;
            case 2:
                colorRes0 = R.color.ticket_status_asked_text;
                break;
            case 3:
                colorRes0 = R.color.ticket_status_referred_text;
                break;
            default:
                ErrorReporter.unreachable();
                return;
        }

        statusView.setBackgroundResource(iconBgRes0);
        statusView.setTextColor(context.getColor(colorRes0));
        // Padding is reapplied after setBackgroundResource because a background drawable can
        // replace the view's padding; left and right share one value, top and bottom another.
        int dimensionPixelSize0 = context.getResources().getDimensionPixelSize(R.dimen.ticket_status_chip_pad_h);
        int dimensionPixelSize1 = context.getResources().getDimensionPixelSize(R.dimen.ticket_status_chip_pad_v);
        statusView.setPadding(dimensionPixelSize0, dimensionPixelSize1, dimensionPixelSize0, dimensionPixelSize1);
        // The receiver count is grouped with separators by AppUtils before it goes into
        // lbs_receiver_count_format.
        binding.subtitleView.setText(resources0.getString(R.string.lbs_receiver_count_format, new Object[]{AppUtils.formatIntWithSeparators(item.receiverCount)}));
        String startTimeRaw = item.startTimeRaw;
        String endTimeRaw = item.endTimeRaw;
        Resources resources = root.getResources();
        String emptyTime = resources.getString(R.string.lbs_empty_value);
        // Each end is formatted on its own and a blank result becomes lbs_empty_value, so a set
        // start with a blank end still shows the start next to the placeholder.
        String startText = AppUtils.formatDateString(startTimeRaw);
        String startValue = (StringsKt.isBlank(startText) ? emptyTime : startText);
        String endText = AppUtils.formatDateString(endTimeRaw);
        String endValue = (!StringsKt.isBlank(endText) ? endText : emptyTime);
        // The range is nested into a second format, lbs_request_time_format, before it reaches the
        // time view.
        String range = resources.getString(R.string.lbs_time_range_format, startValue, endValue);
        ((MaterialTextView) binding.retryView).setText(resources0.getString(R.string.lbs_request_time_format, new Object[]{range}));
        TextView addressView = binding.addressView;
        String address0 = item.address;
        if (StringsKt.isBlank(address0)) {
            address0 = resources0.getString(R.string.lbs_address_unknown);
        }
        addressView.setText(address0);
        // Listeners are attached on every bind, replacing those left from the item the holder
        // showed before; each gets its own number from 0 to 3 alongside its callback and item.
        root.setOnClickListener(new LbsClickListener(onItemClickCache0, item, 0));
        int visibility0;
        // The pay button shows only for rows with an order id whose key and label together read as
        // awaiting payment; every other row hides it.
        if (item.orderId != null) {
            // Key and label are joined with a space, nulls dropped, then lower-cased with
            // underscores and spaces turned to dashes; key "awaiting_payment" with label "Due"
            // gives "awaiting-payment-due", which contains "awaiting-payment" and shows the
            // button. The escaped phrases are tested on the untransformed text, case-sensitive.
            String str3 = StringsKt.trim(CollectionsKt.joinToString(CollectionsKt.listOfNotNull(statusKey, status), " ", "", "", -1, "...", null)).toString();
            String lowerCase2 = str3.toLowerCase(locale);
            String replace2 = lowerCase2.replace('_', '-');
            String replace4 = replace2.replace(' ', '-');
            if (StringsKt.contains(str3, "\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u067e\u0631\u062f\u0627\u062e\u062a", false)
                    || StringsKt.contains(str3, "\u0645\u0646\u062a\u0638\u0631 \u067e\u0631\u062f\u0627\u062e\u062a", false)
                    || SetsKt.setOf("pending-payment", "payment-pending", "awaiting-payment", "unpaid").contains(replace4)
                    || StringsKt.contains(replace4, "pending-payment", false)
                    || StringsKt.contains(replace4, "payment-pending", false)
                    || StringsKt.contains(replace4, "awaiting-payment", false)) {
                visibility0 = View.VISIBLE;
            } else {
                visibility0 = View.GONE;
            }
        } else {
            visibility0 = View.GONE;
        }
        payButton.setVisibility(visibility0);
        payButton.setOnClickListener(new LbsClickListener(onPayClickCache0, item, 1));
        // Same normalization again for the rejected check, on the joined text and on key and
        // status each alone, so key "REJECTED" matches with or without a status.
        String str4 = StringsKt.trim(CollectionsKt.joinToString(CollectionsKt.listOfNotNull(statusKey, status), " ", "", "", -1, "...", null)).toString();
        String lowerCase3 = str4.toLowerCase(locale);
        String replace5 = lowerCase3.replace('_', '-');
        String replace6 = replace5.replace(' ', '-');
        // listOfNotNull drops a null key or label, so with one of them null the joined text is the
        // other field alone and the two equality tests can match it directly.
        boolean isRejected = str4.equals("\u0631\u062f \u0634\u062f\u0647") || replace6.equals("rejected")
                || LbsRequestViewHolder.matchesStatus(statusKey, SetsKt.setOf("\u0631\u062f \u0634\u062f\u0647"), SetsKt.setOf("rejected"))
                || LbsRequestViewHolder.matchesStatus(status, SetsKt.setOf("\u0631\u062f \u0634\u062f\u0647"), SetsKt.setOf("rejected"));
        boolean isActive = LbsRequestViewHolder.isActive(item);
        // The action area shows when the row is rejected or active; cancel follows rejection and
        // edit follows activity, so a row that is both shows both buttons.
        binding.contentLayout.setVisibility(!isRejected && !isActive ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(isRejected ? View.VISIBLE : View.GONE);
        editButton.setVisibility(!LbsRequestViewHolder.isActive(item) ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(new LbsClickListener(onCancelClickCache0, item, 2));
        editButton.setOnClickListener(new LbsClickListener(onEditClickCache0, item, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lbs_request_row, parent, false);
        // missingId moves to the next id before each lookup, so when a lookup returns null the
        // failure message names the first absent view.
        int missingId = R.id.lbs_request_active_actions;
        LinearLayout activeActions = (LinearLayout) AppUtils.findChildViewById(view, R.id.lbs_request_active_actions);
        if (activeActions != null) {
            missingId = R.id.lbs_request_address;
            MaterialTextView addressView = (MaterialTextView) AppUtils.findChildViewById(view, R.id.lbs_request_address);
            if (addressView != null) {
                missingId = R.id.lbs_request_cancel;
                MaterialButton cancelButton = (MaterialButton) AppUtils.findChildViewById(view, R.id.lbs_request_cancel);
                if (cancelButton != null) {
                    missingId = R.id.lbs_request_count;
                    MaterialTextView countView = (MaterialTextView) AppUtils.findChildViewById(view, R.id.lbs_request_count);
                    if (countView != null) {
                        missingId = R.id.lbs_request_edit;
                        MaterialButton editButton = (MaterialButton) AppUtils.findChildViewById(view, R.id.lbs_request_edit);
                        if (editButton != null) {
                            missingId = R.id.lbs_request_pay;
                            MaterialButton payButton = (MaterialButton) AppUtils.findChildViewById(view, R.id.lbs_request_pay);
                            if (payButton != null) {
                                missingId = R.id.lbs_request_status;
                                MaterialTextView statusView = (MaterialTextView) AppUtils.findChildViewById(view, R.id.lbs_request_status);
                                if (statusView != null) {
                                    missingId = R.id.lbs_request_time;
                                    MaterialTextView timeView = (MaterialTextView) AppUtils.findChildViewById(view, R.id.lbs_request_time);
                                    if (timeView != null) {
                                        missingId = R.id.lbs_request_title;
                                        MaterialTextView titleView = (MaterialTextView) AppUtils.findChildViewById(view, R.id.lbs_request_title);
                                        if (titleView != null) {
                                            // The inflated root is cast to MaterialCardView, so
                                            // the row layout's root must be of that type.
                                            MaterialCardView root = (MaterialCardView) view;
                                            ResultCardBinding binding = new ResultCardBinding(root, activeActions, addressView, cancelButton, countView, editButton,
                                                    payButton, statusView, timeView, titleView);
                                            return new LbsRequestViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; no holder is built in that
        // case.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
