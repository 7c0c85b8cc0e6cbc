/*
 * UI event carrying one text to show, which StateCollector action 0 displays on the bulk SMS
 * layout. Equality and the hash use only the text.
 */
package app.flow;

import androidx.datastore.preferences.protobuf.c_2;

public final class TextMessage implements UiEvent {

    public final String text;

    public TextMessage(String str) {
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TextMessage) && this.text.equals(((TextMessage) obj).text);
        }
        return true;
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
