/*
 * Token login event carrying a message to show as a short toast. Equality and hash use the
 * message, which must be non-null, and toString prints it with the label Toast.
 */
package app.auth2;

public final class TokenToast implements TokenLoginState {
    public final String message;

    public TokenToast(String message) {
        this.message = message;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof TokenToast
                && this.message.equals(((TokenToast) other).message);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.p("Toast(message=", this.message, ")");
    }
}
