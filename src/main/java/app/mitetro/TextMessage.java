/*
 * A PromptContent that carries plain message text, with equality and hashing based only on that
 * text.
 */
package app.mitetro;

public final class TextMessage implements PromptContent {
    public final String text;

    public TextMessage(String str) {
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMessage)) {
            return false;
        }
        // text is dereferenced in equals and hashCode, so it must be non-null.
        return this.text.equals(((TextMessage) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.p("Message(text=", this.text, ")");
    }
}
