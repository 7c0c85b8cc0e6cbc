/*
 * Immutable error phase of registration that carries one message; equality and hash depend on the
 * message alone, so errors with the same text are equal.
 */
package app.auth2;

public final class RegisterError implements RegisterPhase {
    public final String message;

    public RegisterError(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RegisterError) {
                RegisterError other = (RegisterError) o;
                // A null message makes equals and hashCode throw NullPointerException, so build
                // this with non-null text.
                if (this.message.equals(other.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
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
