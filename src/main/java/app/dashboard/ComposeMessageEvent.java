/*
 * An event carrying text to show on the compose screen. Equality, hash and toString depend only on
 * the text, and equals and hashCode need that text to be non-null.
 */
package app.dashboard;

public final class ComposeMessageEvent implements ComposeEvent {
    public final String text;

    public ComposeMessageEvent(String str) {
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ComposeMessageEvent) && this.text.equals(((ComposeMessageEvent) obj).text);
        }
        return true;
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
