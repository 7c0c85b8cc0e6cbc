/*
 * Error variant of ListState holding a message; equality and hash come from the message alone.
 */
package app.ui.listeners;

public final class ErrorState implements ListState {

    public ErrorState(String message) {
        // message must not be null, since equals and hashCode call methods on it.
        this.message = message;
    }

    public final String message;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ErrorState) {
            ErrorState errorState = (ErrorState) obj;
            if (this.message.equals(errorState.message)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.p("Error(message=", this.message, ")");
    }
}
