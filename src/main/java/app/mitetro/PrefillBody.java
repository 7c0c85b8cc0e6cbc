/*
 * A PromptContent that carries a body string, with equality and hashing based only on that string.
 */
package app.mitetro;

public final class PrefillBody implements PromptContent {
    public final String body;

    public PrefillBody(String str) {
        this.body = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrefillBody)) {
            return false;
        }
        // The body is dereferenced in equals and hashCode, so it must be non-null for these calls
        // to work.
        return this.body.equals(((PrefillBody) obj).body);
    }

    @Override
    public final int hashCode() {
        return this.body.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.p("Prefill(body=", this.body, ")");
    }
}
