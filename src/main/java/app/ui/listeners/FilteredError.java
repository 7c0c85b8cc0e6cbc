/*
 * Error variant of FilteredListState holding only a message; two instances are equal exactly when
 * their messages are equal, and the hash is the message's hash.
 */
package app.ui.listeners;

public final class FilteredError implements FilteredListState {
    public final String message;

    /**
     * message must not be null, because equals and hashCode call methods on it.
     */
    public FilteredError(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FilteredError) {
            FilteredError filteredError = (FilteredError) obj;
            if (this.message.equals(filteredError.message)) {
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
