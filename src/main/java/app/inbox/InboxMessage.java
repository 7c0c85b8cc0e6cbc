/*
 * Holds one inbox message as four strings: sender, recipient, text and receipt time. Two messages
 * are equal when all four strings are equal, and the hash code is built from the same four fields,
 * so it agrees with equals.
 */
package app.inbox;

/** A single inbox message. */
public final class InboxMessage {
    public final String from;
    public final String to;
    public final String text;
    public final String receivedAt;

    public InboxMessage(String from, String to, String text, String receivedAt) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.receivedAt = receivedAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // equals calls equals on each of this message's fields, so a null field here throws
        // NullPointerException when compared with another InboxMessage.
        return (o instanceof InboxMessage)
            && this.from.equals(((InboxMessage) o).from)
            && this.to.equals(((InboxMessage) o).to)
            && this.text.equals(((InboxMessage) o).text)
            && this.receivedAt.equals(((InboxMessage) o).receivedAt);
    }

    @Override
    public final int hashCode() {
        int h = this.from.hashCode() * 31;
        h = androidx.datastore.preferences.protobuf.c_2.f(this.to, h, 31);
        h = androidx.datastore.preferences.protobuf.c_2.f(this.text, h, 31);
        return this.receivedAt.hashCode() + h;
    }

    @Override
    public final String toString() {
        return "InboxMessage(from=" + this.from + ", to=" + this.to + ", text=" + this.text + ", receivedAt=" + this.receivedAt + ")";
    }
}
