/*
 * Group-create event carrying a message text. Equality and hash depend on the text alone, so two
 * events with the same text are equal.
 */
package app.backup;

import androidx.datastore.preferences.protobuf.c_2;

public final class TextMessage implements GroupCreateEvent {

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
        return this.text.equals(((TextMessage) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return c_2.p("Message(text=", this.text, ")");
    }
}
