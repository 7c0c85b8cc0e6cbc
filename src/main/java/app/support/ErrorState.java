/*
 * UI state carrying an error message, compared and hashed by that message alone.
 */
package app.support;

public final class ErrorState implements SupportUiState {
    public final String message;

    /**
     * The message must be non-null, since equals and hashCode call methods on it without a check.
     */
    public ErrorState(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return this.message.equals(((ErrorState) obj).message);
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
