/*
 * Holds one item row as an immutable value: a request id, a destination, a status key and a raw
 * date line, with equals, hashCode and toString over all four fields.
 */
package app.sendrequest;

import app.quavovio.StringBuilderHelper;

public final class SendRequestItemRow {
    public final long requestId;
    public final String destination;
    public final String statusKey;
    public final String dateLineRaw;

    public SendRequestItemRow(long requestId, String destination, String statusKey, String dateLineRaw) {
        this.requestId = requestId;
        this.destination = destination;
        this.statusKey = statusKey;
        this.dateLineRaw = dateLineRaw;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SendRequestItemRow) {
                SendRequestItemRow sendRequestItemRow = (SendRequestItemRow) obj;
                // The three strings are dereferenced on this side, so each must be non-null here
                // or equals throws; requestId is compared as a primitive long.
                if (this.requestId == sendRequestItemRow.requestId && this.destination.equals(sendRequestItemRow.destination) && this.statusKey.equals(sendRequestItemRow.statusKey) && this.dateLineRaw.equals(sendRequestItemRow.dateLineRaw)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode(requestId) * 31 seeds the nesting, destination then statusKey are folded
        // on, and the hash of dateLineRaw is added last with no multiply.
        return this.dateLineRaw.hashCode() + androidx.datastore.preferences.protobuf.c_2.f(this.statusKey, androidx.datastore.preferences.protobuf.c_2.f(this.destination, Long.hashCode(this.requestId) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // requestId is printed under the label id.
        StringBuilder sb = new StringBuilder("SendRequestItemRow(id=");
        sb.append(this.requestId);
        sb.append(", destination=");
        sb.append(this.destination);
        StringBuilderHelper.appendFields(sb, ", statusKey=", this.statusKey, ", dateLineRaw=", this.dateLineRaw);
        return sb.append(")").toString();
    }
}
