/*
 * An event emitted after a send succeeds, carrying the request id; ComposeFunctionAdapter answers
 * it with a toast and a return to home. Equality and hash use only the id.
 */
package app.dashboard;

public final class SendSucceededEvent implements ComposeEvent {
    public final long sendRequestId;

    public SendSucceededEvent(long j) {
        this.sendRequestId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SendSucceededEvent) && this.sendRequestId == ((SendSucceededEvent) obj).sendRequestId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.sendRequestId);
    }

    @Override
    public final String toString() {
        return "SendSucceeded(sendRequestId=" + this.sendRequestId + ")";
    }
}
