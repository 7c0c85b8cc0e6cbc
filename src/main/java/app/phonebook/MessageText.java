/*
 * Immutable wrapper around one message string. Equality and hash code come from that string alone,
 * so two instances holding equal text compare equal.
 */
package app.phonebook;

import androidx.datastore.preferences.protobuf.c_2;

public final class MessageText {
    public final String text;

    public MessageText(String text) {
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // text must be non-null, because both equals and hashCode call methods on it.
            return (obj instanceof MessageText) && this.text.equals(((MessageText) obj).text);
        }
        return true;
    }

    public final int hashCode() {
        return this.text.hashCode();
    }

    public final String toString() {
        return c_2.p("Message(text=", this.text, ")");
    }
}
