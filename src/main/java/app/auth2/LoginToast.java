/*
 * Login event asking the screen to show its message as a short toast. Equality and hash follow the
 * message, which must be non-null, and toString labels it Toast rather than LoginToast.
 */
package app.auth2;

public final class LoginToast implements LoginState {
    public final String message;

    public LoginToast(String message) {
        this.message = message;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LoginToast
                && this.message.equals(((LoginToast) other).message);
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
