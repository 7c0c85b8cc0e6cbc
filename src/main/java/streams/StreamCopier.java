/*
 * Pumps an input stream into an output stream until the input ends, in 8192-byte chunks.
 */
package streams;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

/** Kotlin's InputStream.copyTo (8 KiB buffer) under the name the file reader imports. */
public final class StreamCopier {
    private StreamCopier() {
    }

    /** Copies the whole stream and returns the number of bytes copied. */
    public static long copy(InputStream in, OutputStream out) {
        // Neither stream is closed here, so the caller keeps both and must close them.
        return ByteStreamsKt.copyTo(in, out, 8192);
    }
}
