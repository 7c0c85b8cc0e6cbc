/*
 * Error result of the send step, holding the string resource shown to the user when there is no
 * recipient to send to.
 */
package sms.tonumber.ui;

import base.Preconditions;

public final class DraftError extends Preconditions {
    public final int messageRes;

    public DraftError(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DraftError)) {
            return false;
        }
        // Two errors are equal exactly when they point at the same message resource; hashCode uses
        // that same int, so the two stay consistent.
        return this.messageRes == ((DraftError) obj).messageRes;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.messageRes);
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.k(this.messageRes, "Error(messageRes=", ")");
    }
}
