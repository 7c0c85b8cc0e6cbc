/*
 * Home event carrying a message text that HomeStateCollector shows in a message bar. Instances
 * compare and hash by their text.
 */
package app.home;

import androidx.datastore.preferences.protobuf.c_2;

public final class MessageEvent implements HomeEvent {
    public final String text;

    /**
     * text is not null-checked; a null text makes equals and hashCode throw NullPointerException.
     */
    public MessageEvent(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object param) {
        if (this != param) {
            if (param instanceof MessageEvent) {
                MessageEvent other = (MessageEvent) param;
                if (text.equals(other.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = text.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return c_2.p("Message(text=", text, ")");
    }
}
