/*
 * A PatternVariable event carrying text that TicketDetailStateCollector shows in a long toast.
 * Equality and the hash code depend only on the text, so two events with the same text are equal.
 */
package app.support;

import androidx.datastore.preferences.protobuf.c_2;

public final class TicketDetailToast implements PatternVariable {
    public final String text;


    public TicketDetailToast(String str) {
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TicketDetailToast) && this.text.equals(((TicketDetailToast) obj).text);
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
