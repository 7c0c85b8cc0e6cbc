/*
 * Failure variant of LoadState carrying a message; two results are equal and hash alike exactly
 * when their messages are equal, and equals and hashCode call methods on the message, so it must
 * be non-null.
 */
package app.lbs;

public final class ErrorResult implements LoadState {

    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof ErrorResult) && this.message.equals(((ErrorResult) obj).message)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
