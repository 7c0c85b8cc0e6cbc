/*
 * Holds the per-item form of a request that a list page carries in its items: id, optional order
 * id, text, status key and label, price, receiver count, address and the two unparsed time
 * strings. These ten fields match the first ten of the detail type in name and order, and equals,
 * hashCode and toString here follow the same pattern over fewer fields. Every field is final and
 * set once in the constructor.
 */
package app.lbs2;

import androidx.datastore.preferences.protobuf.c_2;

import app.quavovio.MiteTroUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LbsRequestSummary {

    public final long id;

    /**
     * May be null; equals compares it with Intrinsics.areEqual and hashCode counts null as 0.
     */
    public final Long orderId;

    public final String text;

    public final String statusKey;

    public final String statusLabel;
    public final long priceToman;
    public final int receiverCount;

    public final String address;

    /**
     * Unparsed time text, kept as received by the constructor.
     */
    public final String startTimeRaw;

    public final String endTimeRaw;

    public LbsRequestSummary(long id, Long orderId, String text, String statusKey, String statusLabel, long priceToman, int receiverCount, String address, String startTimeRaw, String endTimeRaw) {
        this.id = id;
        this.orderId = orderId;
        this.text = text;
        this.statusKey = statusKey;
        this.statusLabel = statusLabel;
        this.priceToman = priceToman;
        this.receiverCount = receiverCount;
        this.address = address;
        this.startTimeRaw = startTimeRaw;
        this.endTimeRaw = endTimeRaw;
    }

    /**
     * Uses == for id, price and receiver count, Intrinsics.areEqual for the nullable orderId, and
     * String.equals for the remaining strings, so those strings must be non-null on this object.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LbsRequestSummary)) {
            return false;
        }
        LbsRequestSummary lbsRequestSummary = (LbsRequestSummary) object;
        return this.id == lbsRequestSummary.id && Intrinsics.areEqual(this.orderId, lbsRequestSummary.orderId) && this.text.equals(lbsRequestSummary.text) && this.statusKey.equals(lbsRequestSummary.statusKey) && this.statusLabel.equals(lbsRequestSummary.statusLabel) && this.priceToman == lbsRequestSummary.priceToman && this.receiverCount == lbsRequestSummary.receiverCount && this.address.equals(lbsRequestSummary.address) && this.startTimeRaw.equals(lbsRequestSummary.startTimeRaw) && this.endTimeRaw.equals(lbsRequestSummary.endTimeRaw);
    }

    /**
     * Follows the same chain as the detail type's hash up to endTimeRaw. It stops there, adding
     * endTimeRaw's hash without a final multiply.
     */
    @Override
    public int hashCode() {
        // For example, id 7 with orderId 3 gives 7*31 + 3 = 220, and the next line turns this into
        // 220*31 = 6820 before text is folded in.
        int idAndOrderIdHash = (Long.hashCode(this.id) * 31) + (this.orderId == null ? 0 : this.orderId.hashCode());
        int baseHash = (idAndOrderIdHash * 31);
        int textHash = c_2.f(this.text, baseHash, 31);
        int statusKeyHash = c_2.f(this.statusKey, textHash, 31);
        int statusLabelHash = c_2.f(this.statusLabel, statusKeyHash, 31);
        return this.endTimeRaw.hashCode() + c_2.f(this.startTimeRaw, c_2.f(this.address, c_2.y(this.receiverCount, MiteTroUtils.mixHashLong(this.priceToman, statusLabelHash, 31), 31), 31), 31);
    }

    /**
     * Lists the ten fields in declaration order; a null orderId prints as the text null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LbsRequestSummary(id=");
        sb.append(this.id);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", statusKey=");
        sb.append(this.statusKey);
        sb.append(", statusLabel=");
        sb.append(this.statusLabel);
        sb.append(", priceToman=");
        sb.append(this.priceToman);
        sb.append(", receiverCount=");
        sb.append(this.receiverCount);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", startTimeRaw=");
        sb.append(this.startTimeRaw);
        sb.append(", endTimeRaw=");
        sb.append(this.endTimeRaw);
        sb.append(')');
        return sb.toString();
    }
}
