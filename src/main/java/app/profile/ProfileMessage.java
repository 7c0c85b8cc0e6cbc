/*
 * Value type wrapping one text string. Equality, hashing and toString all go through text, which
 * must be non-null or equals and hashCode throw.
 */
package app.profile;

/**
 * Message with text.
 */
public final class ProfileMessage {

    public final String text;

    public ProfileMessage(String text) {

        this.text = text;
    }


    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ProfileMessage)) {
            return false;
        }

        ProfileMessage other =
                (ProfileMessage) obj;

        return text.equals(other.text);
    }

    @Override
    public final int hashCode() {

        return text.hashCode();
    }

    @Override
    public final String toString() {

        // toString prints under the label Message rather than the class name.
        return androidx.datastore.preferences.protobuf.c_2.p("Message(text=", text, ")");
    }

}
