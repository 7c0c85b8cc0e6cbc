/*
 * NamedLock objects built with the same key reuse the ReentrantLock stored for that key in a
 * static map guarded by a shared monitor, and each may carry a LockTracer for its key.
 */
package app.locking;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import sync.Monitor;
import tracing.LockTracer;

/** Keyed mutex lock registry. */
public final class NamedLock {
    public static final Monitor registryMonitor;
    public static final LinkedHashMap locksByKey;
    public final ReentrantLock lock;
    public final LockTracer tracer;
    static {
        registryMonitor = new Monitor();
        locksByKey = new LinkedHashMap();
    }

    public NamedLock(final String key, final boolean traced) {
        // Lookup and insertion happen under registryMonitor so two threads with a new key cannot
        // create separate locks; this constructor only adds entries.
        synchronized (registryMonitor) {
            Object lock = locksByKey.get(key);
            if (lock == null) {
                lock = new ReentrantLock();
                locksByKey.put(key, lock);
            }
            this.lock = (ReentrantLock) lock;
        }
        this.tracer = traced ? new LockTracer(key) : null;
    }
}
