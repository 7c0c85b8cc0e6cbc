/*
 * Immutable UI event asking the bulk SMS screen to open message composing for one bank's number
 * range. It carries a bank id, a zero-based offset and a row count, and StateCollector action 0
 * copies all three into the navigation bundle.
 */
package app.flow;

import androidx.datastore.preferences.protobuf.c_2;

public final class NavigateCompose implements UiEvent {

    public final long bankId;

    public final int offset;

    public final int limit;

    public NavigateCompose(long bankId, int offset, int limit) {
        this.bankId = bankId;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equality covers all three fields, so two requests for the same bank and range
            // compare equal.
            return (obj instanceof NavigateCompose) && this.bankId == ((NavigateCompose) obj).bankId && this.offset == ((NavigateCompose) obj).offset && this.limit == ((NavigateCompose) obj).limit;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.limit) + c_2.y(this.offset, Long.hashCode(this.bankId) * 31, 31);
    }

    @Override
    public final String toString() {
        long bankId = this.bankId;
        int offset = this.offset;
        int limit = this.limit;
        StringBuilder sb2 = new StringBuilder("NavigateCompose(bankId=");
        sb2.append(bankId);
        sb2.append(", offset=");
        sb2.append(offset);
        sb2.append(", limit=");
        sb2.append(limit);
        sb2.append(")");
        return sb2.toString();
    }
}
