/*
 * report never returns: it always throws IllegalArgumentException with the message followed by
 * value's string form.
 */
package reporting;

/** The backup folder lookup's failure for a tree URI without a document id (as DocumentFile.fromTreeUri throws it). */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
