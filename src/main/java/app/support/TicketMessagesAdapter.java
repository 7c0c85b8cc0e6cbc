/*
 * Shows a ticket's messages as cards in a diffed list: onCreateViewHolder inflates
 * item_ticket_message and collects its four child views into a MessageHolder, and onBindViewHolder
 * fills them from the TicketMessage at that position. Holders are reused across positions, so each
 * bind resets the sender, text, time, margins and attachment buttons instead of adding to what the
 * last message left. Every attachment click goes to the single listener passed in.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.taldetor.sms.R;

import app.tickets.TicketAttachment;
import app.tickets.TicketMessage;
import app.ui.listeners.ItemDiffCallback;
import app.ui.listeners.LambdaHandler;
import app.util.AppUtils;
import recycler.BaseViewHolder;
import recycler.DiffListAdapter;

/**
 * The conversation of a ticket: each message with its sender, text and time; support's answers
 * stand at the other side from the user's own messages. Each attachment is a button that hands
 * the attachment to the listener (LambdaHandler kind 13, which downloads it).
 */
public final class TicketMessagesAdapter extends DiffListAdapter {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(5);
    public final LambdaHandler listener;

    public TicketMessagesAdapter(LambdaHandler listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params and the view is not attached, since the
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_message, parent, false);
        // id always holds the last id looked up, so the exception below names the first missing
        // view; for example, a layout without ticket_message_time reports that id.
        int id = R.id.ticket_message_sender;
        MaterialTextView sender = ViewBindings.findChildViewById(view, id);
        if (sender != null) {
            id = R.id.ticket_message_text;
            MaterialTextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                id = R.id.ticket_message_time;
                MaterialTextView time = ViewBindings.findChildViewById(view, id);
                if (time != null) {
                    id = R.id.ticket_message_attachments;
                    LinearLayout attachments = ViewBindings.findChildViewById(view, id);
                    if (attachments != null) {
                        return new MessageHolder((MaterialCardView) view, sender, text, time, attachments);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        MessageHolder holder = (MessageHolder) baseViewHolder;
        // The cast expects every item handed to this adapter to be a TicketMessage.
        TicketMessage message = (TicketMessage) getItem(position);
        String sender = message.senderDisplayName;
        // A null, empty or whitespace-only display name, such as "  ", falls back to a fixed label
        // chosen by fromSupport.
        if (sender == null || sender.trim().isEmpty()) {
            sender = holder.card.getContext().getString(message.fromSupport ? R.string.support_message_from_support : R.string.support_message_from_you);
        }
        holder.sender.setText(sender);
        holder.text.setText(message.content);
        String time = AppUtils.formatDateString(message.createdAt);
        // An empty formatted time shows a dash, so the row never shows a blank time.
        holder.time.setText(time.isEmpty() ? "\u2014" : time);
        // Support's answers start at the other side from the user's own messages.
        ViewGroup.LayoutParams params = holder.card.getLayoutParams();
        // Margins change only when the params support them. With a padding dimension of 8 px, a
        // support message gets a 24 px start margin and no end margin, and a user message the
        // reverse.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            int margin = holder.card.getResources().getDimensionPixelSize(R.dimen.ticket_row_card_padding) * 3;
            ((ViewGroup.MarginLayoutParams) params).setMarginStart(message.fromSupport ? margin : 0);
            ((ViewGroup.MarginLayoutParams) params).setMarginEnd(message.fromSupport ? 0 : margin);
            holder.card.setLayoutParams(params);
        }
        // Recycled holders still carry the previous message's buttons; without clearing, they
        // would pile up.
        holder.attachments.removeAllViews();
        for (TicketAttachment attachment : message.attachments) {
            MaterialButton button = new MaterialButton(holder.card.getContext(), null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
            button.setText(attachment.name);
            // The lambda captures this button's own attachment, so each click passes the right one
            // to the listener.
            button.setOnClickListener(v -> this.listener.invoke(attachment));
            holder.attachments.addView(button);
        }
        // Hidden when there are no attachments, so an empty container takes no space.
        holder.attachments.setVisibility(message.attachments.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** One message row. */
    public static final class MessageHolder extends BaseViewHolder {
        public final MaterialCardView card;
        public final MaterialTextView sender;
        public final MaterialTextView text;
        public final MaterialTextView time;
        public final LinearLayout attachments;

        MessageHolder(MaterialCardView card, MaterialTextView sender, MaterialTextView text, MaterialTextView time, LinearLayout attachments) {
            super(card);
            this.card = card;
            this.sender = sender;
            this.text = text;
            this.time = time;
            this.attachments = attachments;
        }
    }
}
