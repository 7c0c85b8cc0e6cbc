/*
 * Event carrying one piece of text, with equality and hashing based on that text.
 */
package app.mitetro;

public final class Message implements MiteTroEvent {
    public final String text;

    public Message(String str) {
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Message) {
                Message message = (Message) obj;
                if (this.text.equals(message.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * text must not be null, because both equals and hashCode call methods on it directly.
     */
    public final int hashCode() {
        return this.text.hashCode();
    }

    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.p("Message(text=", this.text, ")");
    }
}
