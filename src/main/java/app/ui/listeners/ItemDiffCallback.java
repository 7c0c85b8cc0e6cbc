/*
 * Supplies DiffUtil with item-identity and content checks for nine model types, picked by the
 * integer kind given to the constructor (SmsTemplate serves both kinds 3 and 6). areItemsTheSame
 * uses each model's equals, while areContentsTheSame compares an id or a fixed set of fields.
 * DiffUtil asks the content question only for pairs it has already matched as the same item.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import app.contacts.ContactItem;
import dashboard.DashboardItem;
import androidx.recyclerview.widget.DiffUtil;
import app.inbox.InboxMessage;
import app.profile.ProfileRow;
import app.sendrequest.SendRequestItemRow;
import app.sendrequest.SendRequestSummary;
import h3.SmsTemplate;
import app.tickets.TicketMessage;
import app.tickets.TicketSummary;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {

    public final int kind;

    /**
     * The kind must match the list's element type; otherwise each comparison throws
     * ClassCastException.
     */
    public ItemDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean areItemsTheSame(Object a, Object b) {
        // Kinds 3 and 6 apply the same logic to SmsTemplate in both methods.
        switch (kind) {
            case 0:
                return ((SendRequestSummary) a).equals((SendRequestSummary) b);
            case 1:
                return ((SendRequestItemRow) a).equals((SendRequestItemRow) b);
            case 2:
                return ((ContactItem) a).equals((ContactItem) b);
            case 3:
                return ((SmsTemplate) a).equals((SmsTemplate) b);
            case 4:
                return ((TicketSummary) a).equals((TicketSummary) b);
            case 5:
                return ((TicketMessage) a).equals((TicketMessage) b);
            case 6:
                return ((SmsTemplate) a).equals((SmsTemplate) b);
            case 7:
                return ((DashboardItem) a).equals((DashboardItem) b);
            case 8:
                return ((InboxMessage) a).equals((InboxMessage) b);
            // Any kind not matched above treats items as ProfileRow.
            default:
                return ((ProfileRow) a).equals((ProfileRow) b);
        }
    }

    @Override
    public final boolean areContentsTheSame(Object a, Object b) {
        switch (kind) {
            case 0:
                SendRequestSummary sum1 = (SendRequestSummary) a;
                SendRequestSummary sum2 = (SendRequestSummary) b;
                // Content is judged by requestId alone, so a change in any other field is not
                // reported as a content change.
                return sum1.requestId == sum2.requestId;
            case 1:
                SendRequestItemRow row1 = (SendRequestItemRow) a;
                SendRequestItemRow row2 = (SendRequestItemRow) b;
                return row1.requestId == row2.requestId;
            case 2:
                ContactItem g1 = (ContactItem) a;
                // Contact items compare by the nested contact's contactId using equals.
                return g1.contact.contactId.equals(((ContactItem) b).contact.contactId);
            case 3:
                SmsTemplate t1 = (SmsTemplate) a;
                return t1.id.equals(((SmsTemplate) b).id);
            case 4:
                TicketSummary ts1 = (TicketSummary) a;
                return ts1.id == ((TicketSummary) b).id;
            case 5:
                TicketMessage tm1 = (TicketMessage) a;
                TicketMessage tm2 = (TicketMessage) b;
                Long id1 = tm1.id;
                // When both ids are non-null, only the ids are compared. If either id is null,
                // content, createdAt, fromSupport and attachments must all match. For example, a
                // message with id null against one with id 42 falls to that field comparison.
                // Intrinsics.areEqual lets null attachments on both sides count as equal.
                return (id1 != null && tm2.id != null) ? id1.equals(tm2.id) : tm1.content.equals(tm2.content) && tm1.createdAt.equals(tm2.createdAt) && tm1.fromSupport == tm2.fromSupport && Intrinsics.areEqual(tm1.attachments, tm2.attachments);
            case 6:
                return ((SmsTemplate) a).id.equals(((SmsTemplate) b).id);
            case 7:
                DashboardItem d1 = (DashboardItem) a;
                return d1.itemId() == ((DashboardItem) b).itemId();
            case 8:
                InboxMessage in1 = (InboxMessage) a;
                InboxMessage in2 = (InboxMessage) b;
                // Inbox messages count as the same content only when from, to, receivedAt and text
                // are all equal.
                return in1.from.equals(in2.from) && in1.to.equals(in2.to) && in1.receivedAt.equals(in2.receivedAt) && in1.text.equals(in2.text);
            default:
                ProfileRow p1 = (ProfileRow) a;
                ProfileRow p2 = (ProfileRow) b;
                // Any other kind compares ProfileRow by rowId() alone.
                return p1.rowId() == p2.rowId();
        }
    }
}
