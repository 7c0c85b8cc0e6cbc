/*
 * Recycler adapter that renders inbox messages as cards with sender, recipient, body, received
 * date and a reply button. onCreateViewHolder inflates a row and gathers its five child views into
 * a ContainerBinding kept by InboxMessageViewHolder. onBindViewHolder then fills those views from
 * the InboxMessage at the position. Each bind installs a fresh reply listener carrying that
 * message and the handler given to the constructor, so a recycled row never keeps a previous
 * message's listener.
 */
package app.inbox2;

import errors.ErrorReporter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.inbox.InboxMessage;
import app.ui.ContainerBinding;
import app.ui.listeners.ClickHandler2;
import app.ui.listeners.ItemDiffCallback;
import app.ui.listeners.LambdaHandler;

import app.util.AppUtils;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import text.StringUtils;

import recycler.BaseViewHolder;
import recycler.DiffListAdapter;

public final class InboxMessageAdapter extends DiffListAdapter {
    /**
     * One diff callback instance shared by every adapter and handed to DiffListAdapter for
     * comparing submitted lists.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(8);
    public final LambdaHandler replyClickListener;

    public InboxMessageAdapter(LambdaHandler lambdaHandler) {
        super(DIFF_CALLBACK);
        this.replyClickListener = lambdaHandler;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns InboxMessageViewHolder; the item
        // at i must be non-null, as getClass throws otherwise.
        InboxMessageViewHolder inboxMessageViewHolder = (InboxMessageViewHolder) baseViewHolder;
        Object item = getItem(i);
        item.getClass();
        InboxMessage inboxMessage = (InboxMessage) item;
        LambdaHandler lambdaHandler = this.replyClickListener;
        lambdaHandler.getClass();
        ContainerBinding containerBinding = inboxMessageViewHolder.binding;
        // Sender and recipient are converted with AppUtils.toPersianDigits and placed into the row
        // format strings taken from the card's resources.
        Resources resources = ((MaterialCardView) containerBinding.root).getContext().getResources();
        ((MaterialTextView) containerBinding.fromView).setText(resources.getString(R.string.inbox_row_from_format, new Object[]{AppUtils.toPersianDigits(inboxMessage.from)}));
        ((MaterialTextView) containerBinding.toView).setText(resources.getString(R.string.inbox_row_to_format, new Object[]{AppUtils.toPersianDigits(inboxMessage.to)}));
        String str = inboxMessage.text;
        MaterialTextView materialTextView = (MaterialTextView) containerBinding.textView;
        // Blank message text is shown as an em dash instead of an empty line.
        if (StringUtils.isBlank(str)) {
            str = "—";
        }
        materialTextView.setText(str);
        // The date string gets the same em dash fallback when formatting yields a blank string.
        String formatDateString = AppUtils.formatDateString(inboxMessage.receivedAt);
        if (StringUtils.isBlank(formatDateString)) {
            formatDateString = "—";
        }
        ((MaterialTextView) containerBinding.dateView).setText(formatDateString);
        ((MaterialButton) containerBinding.replyButton).setOnClickListener(new ClickHandler2(25, lambdaHandler, inboxMessage));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_inbox_message_row, viewGroup, false);
        // i2 always holds the id being looked up, so when a lookup returns null the report below
        // names that first missing view.
        int i2 = R.id.inbox_row_datetime;
        MaterialTextView materialTextView = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.inbox_row_datetime);
        if (materialTextView != null) {
            i2 = R.id.inbox_row_from;
            MaterialTextView materialTextView2 = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.inbox_row_from);
            if (materialTextView2 != null) {
                i2 = R.id.inbox_row_reply;
                MaterialButton materialButton = (MaterialButton) AppUtils.findViewByIdRecursive(inflate, R.id.inbox_row_reply);
                if (materialButton != null) {
                    i2 = R.id.inbox_row_text;
                    MaterialTextView materialTextView3 = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.inbox_row_text);
                    if (materialTextView3 != null) {
                        i2 = R.id.inbox_row_to;
                        MaterialTextView materialTextView4 = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.inbox_row_to);
                        if (materialTextView4 != null) {
                            // ContainerBinding takes the views in the order card, date, from,
                            // reply, text, to.
                            return new InboxMessageViewHolder(new ContainerBinding((MaterialCardView) inflate, materialTextView, materialTextView2, materialButton, materialTextView3, materialTextView4));
                        }
                    }
                }
            }
        }
        // After reporting, null is returned in place of a view holder.
        ErrorReporter.reportError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        return null;
    }
}
