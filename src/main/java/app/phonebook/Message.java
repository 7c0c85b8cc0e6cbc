/*
 * Value object that holds one text string. Equality and hash come from the text alone, and the
 * string form is Message(text=...).
 */
package app.phonebook;

import androidx.datastore.preferences.protobuf.c_2;

public final class Message {

    public final String text;

    /**
     * The text must be non-null, because equals and hashCode call methods on it directly.
     */
    public Message(String str) {
        this.text = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof Message) && this.text.equals(((Message) obj).text)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.text.hashCode();
    }

    public String toString() {
        return c_2.p("Message(text=", this.text, ")");
    }
}
