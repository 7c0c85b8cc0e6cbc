/*
 * Holds a short summary of one send request as an immutable value: its id, an optional title, a
 * status key, a status label and a raw date line. id mirrors requestId, so equality, hashing and
 * printing key on requestId alone of the two.
 */
package app.sendrequest;

import app.quavovio.StringBuilderHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SendRequestSummary {
    public final long requestId;
    /** requestId under the name the reports list's detail sheet reads. */
    public final long id;
    /**
     * The only nullable string here: equals compares it through Intrinsics, unlike the three
     * strings after it.
     */
    public final String title;
    public final String statusKey;
    public final String statusLabel;
    public final String dateLineRaw;

    public SendRequestSummary(long requestId, String title, String statusKey, String statusLabel, String dateLineRaw) {
        this.requestId = requestId;
        // Both fields come from the same argument, so they can never differ for an object built
        // here.
        this.id = requestId;
        this.title = title;
        this.statusKey = statusKey;
        this.statusLabel = statusLabel;
        this.dateLineRaw = dateLineRaw;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SendRequestSummary) {
                SendRequestSummary sendRequestSummary = (SendRequestSummary) obj;
                // statusKey, statusLabel and dateLineRaw are dereferenced on this side and must be
                // non-null; id is skipped because it always equals requestId.
                if (this.requestId == sendRequestSummary.requestId && Intrinsics.areEqual(this.title, sendRequestSummary.title) && this.statusKey.equals(sendRequestSummary.statusKey) && this.statusLabel.equals(sendRequestSummary.statusLabel) && this.dateLineRaw.equals(sendRequestSummary.dateLineRaw)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.dateLineRaw.hashCode() + androidx.datastore.preferences.protobuf.c_2.f(this.statusLabel, androidx.datastore.preferences.protobuf.c_2.f(this.statusKey, androidx.datastore.preferences.protobuf.c_2.f(this.title, Long.hashCode(this.requestId) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SendRequestSummary(id=");
        sb.append(this.requestId);
        sb.append(", title=");
        sb.append(this.title);
        StringBuilderHelper.appendFields(sb, ", statusKey=", this.statusKey, ", statusLabel=", this.statusLabel);
        // dateLineRaw is appended directly, and id is never printed separately.
        return sb.append(", dateLineRaw=").append(this.dateLineRaw).append(")").toString();
    }
}
