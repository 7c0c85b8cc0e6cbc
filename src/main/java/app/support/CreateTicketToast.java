/*
 * An ErrorMessage event carrying text for CreateTicketStateCollector to show in a long toast. Two
 * toasts are equal when their texts are equal, and the hash code is the text's, so it agrees with
 * equals.
 */
package app.support;

import androidx.datastore.preferences.protobuf.c_2;

public final class CreateTicketToast implements ErrorMessage {
    public final String text;


    public CreateTicketToast(String str) {
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CreateTicketToast) && this.text.equals(((CreateTicketToast) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return c_2.p("Toast(text=", this.text, ")");
    }
}
