/*
 * A snackbar message as a value. equals uses String.equals on text and hashCode uses the text's
 * hash, so two events built from the same text are equal and land in the same hash bucket.
 */
package app.phonebook;

/**
 * One-off message of the phonebook manage screen, shown as a snackbar. Equality and hash use only
 * text, which must be non-null.
 */
public final class PhonebookEvent {
    public final String text;

    public PhonebookEvent(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PhonebookEvent && this.text.equals(((PhonebookEvent) obj).text));
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return "PhonebookEvent(text=" + this.text + ")";
    }
}
