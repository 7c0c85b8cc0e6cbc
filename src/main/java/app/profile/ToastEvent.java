/*
 * Profile event carrying one message string for a toast. Equality, hashing and toString all use
 * message, which must be non-null or equals and hashCode throw.
 */
package app.profile;

/**
 * Toast event.
 */
public final class ToastEvent implements ProfileEvent {

    public final String message;

    public ToastEvent(String message) {

        this.message = message;
    }


    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ToastEvent)) {
            return false;
        }

        ToastEvent other =
                (ToastEvent) obj;

        return message.equals(other.message);
    }

    @Override
    public final int hashCode() {

        return message.hashCode();
    }

    @Override
    public final String toString() {

        // Printed under the label Toast rather than the class name.
        return androidx.datastore.preferences.protobuf.c_2.p("Toast(message=", message, ")");
    }

}
