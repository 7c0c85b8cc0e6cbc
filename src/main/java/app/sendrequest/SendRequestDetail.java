/*
 * Holds the full detail of one send request as an immutable value: a numeric id, five required
 * strings from title to dateLineRaw, and eight optional strings for the sender line, costs and
 * recipient counts, all kept as text rather than numbers. equals and hashCode both cover all
 * fourteen fields, and toString prints them in declaration order. The five required strings are
 * dereferenced directly, while the eight optional ones may be null.
 */
package app.sendrequest;

import app.quavovio.StringBuilderHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SendRequestDetail {
    /**
     * toString prints this under the label id, not requestId.
     */
    public final long requestId;
    public final String title;
    public final String statusKey;
    public final String statusLabelRaw;
    public final String messageBody;
    public final String dateLineRaw;
    /**
     * This and the seven fields after it may be null; equals compares them null-safely and
     * hashCode counts a null as 0.
     */
    public final String senderLineNumber;
    public final String sendCost;
    public final String refundCost;
    public final String totalRecipients;
    public final String sentCount;
    public final String inQueueCount;
    public final String deliveredCount;
    public final String blacklistCount;

    public SendRequestDetail(long requestId, String title, String statusKey, String statusLabelRaw, String messageBody, String dateLineRaw, String senderLineNumber, String sendCost, String refundCost, String totalRecipients, String sentCount, String inQueueCount, String deliveredCount, String blacklistCount) {
        this.requestId = requestId;
        this.title = title;
        this.statusKey = statusKey;
        this.statusLabelRaw = statusLabelRaw;
        this.messageBody = messageBody;
        this.dateLineRaw = dateLineRaw;
        this.senderLineNumber = senderLineNumber;
        this.sendCost = sendCost;
        this.refundCost = refundCost;
        this.totalRecipients = totalRecipients;
        this.sentCount = sentCount;
        this.inQueueCount = inQueueCount;
        this.deliveredCount = deliveredCount;
        this.blacklistCount = blacklistCount;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once, without comparing any fields.
        if (this != obj) {
            if (obj instanceof SendRequestDetail) {
                // Each required string on this side is dereferenced by equals(), so a null title,
                // statusKey, statusLabelRaw, messageBody or dateLineRaw here throws
                // NullPointerException instead of returning false; requestId is compared as a
                // primitive.
                SendRequestDetail sendRequestDetail = (SendRequestDetail) obj;
                // The nullable fields go through Intrinsics, so two nulls count as equal.
                if (this.requestId == sendRequestDetail.requestId && this.title.equals(sendRequestDetail.title) && this.statusKey.equals(sendRequestDetail.statusKey) && this.statusLabelRaw.equals(sendRequestDetail.statusLabelRaw) && this.messageBody.equals(sendRequestDetail.messageBody) && this.dateLineRaw.equals(sendRequestDetail.dateLineRaw) && Intrinsics.areEqual(this.senderLineNumber, sendRequestDetail.senderLineNumber) && Intrinsics.areEqual(this.sendCost, sendRequestDetail.sendCost) && Intrinsics.areEqual(this.refundCost, sendRequestDetail.refundCost) && Intrinsics.areEqual(this.totalRecipients, sendRequestDetail.totalRecipients) && Intrinsics.areEqual(this.sentCount, sendRequestDetail.sentCount) && Intrinsics.areEqual(this.inQueueCount, sendRequestDetail.inQueueCount) && Intrinsics.areEqual(this.deliveredCount, sendRequestDetail.deliveredCount) && Intrinsics.areEqual(this.blacklistCount, sendRequestDetail.blacklistCount)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(requestId) * 31 and nests the five required strings with title
        // innermost and dateLineRaw outermost, each call given 31, giving the running value the
        // optional fields are folded onto.
        int baseHash = androidx.datastore.preferences.protobuf.c_2.f(this.dateLineRaw, androidx.datastore.preferences.protobuf.c_2.f(this.messageBody, androidx.datastore.preferences.protobuf.c_2.f(this.statusLabelRaw, androidx.datastore.preferences.protobuf.c_2.f(this.statusKey, androidx.datastore.preferences.protobuf.c_2.f(this.title, Long.hashCode(this.requestId) * 31, 31), 31), 31), 31), 31);
        String senderLineNumber = this.senderLineNumber;
        // Stays 0 when blacklistCount is null; the last field is added without a following
        // multiply by 31.
        int lastHash = 0;
        // A null field contributes 0 before the multiply by 31, which matches Intrinsics
        // treating two nulls as equal.
        int hashCode = (baseHash + (senderLineNumber == null ? 0 : senderLineNumber.hashCode())) * 31;
        String sendCost = this.sendCost;
        int hashCode2 = (hashCode + (sendCost == null ? 0 : sendCost.hashCode())) * 31;
        String refundCost = this.refundCost;
        int hashCode3 = (hashCode2 + (refundCost == null ? 0 : refundCost.hashCode())) * 31;
        String totalRecipients = this.totalRecipients;
        int hashCode4 = (hashCode3 + (totalRecipients == null ? 0 : totalRecipients.hashCode())) * 31;
        String sentCount = this.sentCount;
        int hashCode5 = (hashCode4 + (sentCount == null ? 0 : sentCount.hashCode())) * 31;
        String inQueueCount = this.inQueueCount;
        int hashCode6 = (hashCode5 + (inQueueCount == null ? 0 : inQueueCount.hashCode())) * 31;
        String deliveredCount = this.deliveredCount;
        int hashCode7 = (hashCode6 + (deliveredCount == null ? 0 : deliveredCount.hashCode())) * 31;
        String blacklistCount = this.blacklistCount;
        if (blacklistCount != null) {
            lastHash = blacklistCount.hashCode();
        }
        // Worked case: with all eight optional fields null the result is baseHash * 31^7 in
        // wrapping int arithmetic, seven multiplies from senderLineNumber through deliveredCount,
        // then plus 0.
        return hashCode7 + lastHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SendRequestDetail(id=");
        sb.append(this.requestId);
        sb.append(", title=");
        sb.append(this.title);
        StringBuilderHelper.appendFields(sb, ", statusKey=", this.statusKey, ", statusLabelRaw=", this.statusLabelRaw);
        StringBuilderHelper.appendFields(sb, ", messageBody=", this.messageBody, ", dateLineRaw=", this.dateLineRaw);
        StringBuilderHelper.appendFields(sb, ", senderLineNumber=", this.senderLineNumber, ", sendCost=", this.sendCost);
        StringBuilderHelper.appendFields(sb, ", refundCost=", this.refundCost, ", totalRecipients=", this.totalRecipients);
        StringBuilderHelper.appendFields(sb, ", sentCount=", this.sentCount, ", inQueueCount=", this.inQueueCount);
        StringBuilderHelper.appendFields(sb, ", deliveredCount=", this.deliveredCount, ", blacklistCount=", this.blacklistCount);
        return sb.append(")").toString();
    }
}
