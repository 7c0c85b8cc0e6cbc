/*
 * Closes closeable and does nothing if it is null. When cause is non-null, a failure while closing
 * is added to cause as suppressed instead of being thrown.
 */
package resources;

import java.io.Closeable;

/** kotlin.io's closeFinally (close, keeping an earlier failure) under the name the contacts loader calls. */
public final class ClosableUtils {
    private ClosableUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
