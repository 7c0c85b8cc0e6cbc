/*
 * Holds the views of the send-request detail sheet as final fields that are set once by the
 * constructor, so a reader gets each view from a field and never looks it up. Three views are
 * stored twice: the loading block, the scroll container and the error block each appear under a
 * ticket-prefixed name and under the plain name the loader reads. Both names always point to the
 * same view object. Nothing here inflates or finds views, so whoever creates the binding must pass
 * every view, in the constructor's order.
 */
package app.ui;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the send-request detail sheet (bottom_sheet_send_request_detail): loading and error
 * blocks, and in the scrolling content the status chip, send time, sender line, id, the cost row,
 * the count rows and the message text.
 */
public final class SupportTicketBinding {
    public final LinearLayout root;
    public final MaterialButton ticketClose;
    /**
     * Receives the costsRow argument, which is the container of the cost row rather than a text
     * view.
     */
    public final LinearLayout ticketPrice;
    public final MaterialTextView ticketSendTime;
    public final LinearLayout ticketError;
    public final MaterialTextView ticketErrorMessage;
    public final LinearLayout ticketLoading;
    public final MaterialTextView ticketMessage;
    public final MaterialButton ticketOpenItems;
    public final MaterialTextView ticketRefundPrice;
    public final MaterialButton ticketRetry;
    public final NestedScrollView ticketContentScroll;
    public final MaterialTextView ticketSendPrice;
    public final MaterialTextView ticketId;
    public final MaterialTextView ticketSender;
    /**
     * Receives the stats layout argument as a whole; the blocked count itself is shown in
     * ticketBlocked.
     */
    public final LinearLayout ticketBlacklistRow;
    public final MaterialTextView ticketBlocked;
    public final MaterialTextView ticketDelivered;
    public final MaterialTextView ticketPending;
    /**
     * Receives statsRow1, and ticketPendingDeliveredRow receives statsRow2, so each field stands
     * for a whole row layout.
     */
    public final LinearLayout ticketTotalSentRow;
    public final LinearLayout ticketPendingDeliveredRow;
    public final MaterialTextView ticketSent;
    public final MaterialTextView ticketTotal;
    public final MaterialTextView ticketStatusValue;
    // The loading, content and error parts under the names the report sheet's loader reads.
    public final LinearLayout loading;
    /**
     * This is the same object as ticketContentScroll, so showing or hiding it through either name
     * affects both.
     */
    public final NestedScrollView content;
    public final LinearLayout error;

    /** The arguments follow the sheet's view ids in alphabetical order. */
    public SupportTicketBinding(LinearLayout root, MaterialButton close, LinearLayout costsRow, MaterialTextView datetime,
                                LinearLayout error, MaterialTextView errorText, LinearLayout loading, MaterialTextView message,
                                MaterialButton openItems, MaterialTextView refundCost, MaterialButton retry, NestedScrollView scroll,
                                MaterialTextView sendCost, MaterialTextView sendId, MaterialTextView sender, LinearLayout stats,
                                MaterialTextView statsBlacklist, MaterialTextView statsDelivered, MaterialTextView statsInQueue,
                                LinearLayout statsRow1, LinearLayout statsRow2, MaterialTextView statsSent, MaterialTextView statsTotal,
                                MaterialTextView status) {
        // Each argument is stored as given, with no null check, so a null view passed in stays
        // null under every name it is stored under.
        this.root = root;
        this.ticketClose = close;
        this.ticketPrice = costsRow;
        this.ticketSendTime = datetime;
        this.ticketError = error;
        this.ticketErrorMessage = errorText;
        this.ticketLoading = loading;
        this.ticketMessage = message;
        this.ticketOpenItems = openItems;
        this.ticketRefundPrice = refundCost;
        this.ticketRetry = retry;
        this.ticketContentScroll = scroll;
        // These fields take the same arguments as ticketLoading, ticketContentScroll and
        // ticketError. Because all of them are final, the two names cannot drift apart after
        // construction.
        this.loading = loading;
        this.content = scroll;
        this.error = error;
        this.ticketSendPrice = sendCost;
        this.ticketId = sendId;
        this.ticketSender = sender;
        this.ticketBlacklistRow = stats;
        this.ticketBlocked = statsBlacklist;
        this.ticketDelivered = statsDelivered;
        this.ticketPending = statsInQueue;
        this.ticketTotalSentRow = statsRow1;
        this.ticketPendingDeliveredRow = statsRow2;
        this.ticketSent = statsSent;
        this.ticketTotal = statsTotal;
        this.ticketStatusValue = status;
    }
}
