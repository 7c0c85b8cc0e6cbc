/*
 * Carries one text string as a MessageEvent; equals and hashCode use only the text, so two
 * messages with the same text are interchangeable in sets and maps, and toString shows the text.
 */
package app.lbs;

public final class Message implements MessageEvent {
    public final String text;

    public Message(String str) {
        this.text = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Message)) {
            return false;
        }
        Message message = (Message) obj;
        return this.text.equals(message.text);
    }

    public final int hashCode() {
        return this.text.hashCode();
    }

    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.p("Message(text=", this.text, ")");
    }
}
