/*
 * Group event carrying a line of text, compared and hashed by that text alone.
 */
package app.backup;

import androidx.datastore.preferences.protobuf.c_2;

public final class TextMessage2 implements GroupEvent {
    public final String text;

    public TextMessage2(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // text is called on this side, so it must be non-null for equals and hashCode.
            return (obj instanceof TextMessage2) && this.text.equals(((TextMessage2) obj).text);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return c_2.p("Message(text=", this.text, ")");
    }
}
