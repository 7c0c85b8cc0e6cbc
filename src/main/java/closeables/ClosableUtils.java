package closeables;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Kotlin's Closeable.use ending (CloseableKt.closeFinally) under the name the file reader imports. */
public final class ClosableUtils {
    private ClosableUtils() {
    }

    /** Closes the resource; a failure to close is added to cause when there is one. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
