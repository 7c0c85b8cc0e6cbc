/*
 * Event carrying a line of text, compared and hashed by that text alone.
 */
package app.backup;

import androidx.datastore.preferences.protobuf.c_2;

public final class TextEvent implements SyncFlowProvider {
    public final String text;

    public TextEvent(String text) {
        this.text = text;
    }

    /** The event for text (the constructor, for Kotlin callers that name the argument). */
    public static TextEvent of(String text) {
        // Two events with the same text are equal, so they can't be told apart in sets or
        // comparisons.
        return new TextEvent(text);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // text is called on this side, so it must be non-null for equals to work.
            return (obj instanceof TextEvent) && this.text.equals(((TextEvent) obj).text);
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
