/*
 * Hands out one process-wide SessionCache, created on first request and reused after that;
 * creation and reads happen under the INSTANCE lock, so concurrent first calls build only one
 * cache.
 */
package app.session;

import android.content.Context;

import a7.SessionCache;

public final class SessionHolder {
    public static final SessionHolder INSTANCE;
    public SessionCache cache;

    static {
        SessionHolder sessionHolder = new SessionHolder();
        INSTANCE = sessionHolder;
        sessionHolder.cache = null;
    }

    public static SessionCache getOrCreate(Context context) {
        SessionCache sessionCache;
        SessionHolder sessionHolder2 = INSTANCE;
        synchronized (sessionHolder2) {
            if (sessionHolder2.cache == null) {
                // Prefers the application context so the cache keeps no shorter-lived one, falling
                // back to the passed context when that is null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                sessionHolder2.cache = new SessionCache(applicationContext, false);
            }
            sessionCache = sessionHolder2.cache;
        }
        return sessionCache;
    }
}
