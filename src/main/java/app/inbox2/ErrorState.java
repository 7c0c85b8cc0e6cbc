/*
 * Error state of the inbox screen carrying one message, compared and hashed by that message alone.
 */
package app.inbox2;

public final class ErrorState implements InboxUiState {
    public final String message;

    public ErrorState(String str) {
        this.message = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A null message on this instance throws here and in hashCode, unless obj is this same
            // instance.
            if (!(obj instanceof ErrorState) || !this.message.equals(((ErrorState) obj).message)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.p("Error(message=", this.message, ")");
    }
}
