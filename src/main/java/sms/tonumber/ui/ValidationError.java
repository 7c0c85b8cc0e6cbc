/*
 * Failure result of adding a typed recipient, carrying the string resource of the message the
 * click listener shows in a Snackbar.
 */
package sms.tonumber.ui;

import results.SmsToNumberResult;

public final class ValidationError extends SmsToNumberResult {
    public final int messageRes;

    public ValidationError(int messageRes) {
        super(0);
        this.messageRes = messageRes;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValidationError)) {
            return false;
        }
        // Equal exactly when the message resource ids match, and hashCode hashes the same int, so
        // the two stay consistent; the empty-phone and duplicate errors, for example, never
        // compare equal.
        return this.messageRes == ((ValidationError) obj).messageRes;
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
