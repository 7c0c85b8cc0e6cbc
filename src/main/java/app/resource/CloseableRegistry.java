/*
 * Holds a lock, an insertion-ordered map and set of closeables, and a volatile closed flag. It
 * also has a static helper that closes one resource.
 */
package app.resource;

import androidx.datastore.preferences.protobuf.c_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import app.sync.SyncLock;

public final class CloseableRegistry {

    public final SyncLock lock = new SyncLock();
    public final LinkedHashMap closeablesByKey = new LinkedHashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();
    /**
     * Marked volatile so a write made by one thread is visible to others without taking the lock.
     */
    public volatile boolean closed;

    // Closes the resource; any failure is rethrown unchecked.
    public static void closeQuietly(AutoCloseable closeable) {
        // A null argument is skipped, and any Exception thrown by the call, checked or unchecked,
        // is wrapped in a RuntimeException.
        if (closeable != null) {
            try {
                c_2.w(closeable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
