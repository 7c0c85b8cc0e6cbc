/*
 * Immutable token-login event carrying a token string to place in the token input. Equality and
 * hash depend only on value, so value must be non-null or equals and hashCode throw.
 */
package app.auth2;

public final class FillToken implements TokenLoginState {
    public final String value;

    public FillToken(String value) {
        this.value = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof FillToken
                && this.value.equals(((FillToken) other).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.p("FillToken(value=", this.value, ")");
    }
}
