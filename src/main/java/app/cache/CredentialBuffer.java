/*
 * Holds an access and refresh token pair in memory under one lock. peekCredentials reads the pair
 * and leaves it in place, while takeCredentials reads it and clears it; each returns a pair only
 * when both tokens are set.
 */
package app.cache;

import kotlin.Pair;

public final class CredentialBuffer {
    public String accessToken;
    public final Object lock;
    public String refreshToken;

    public CredentialBuffer() {
        this.lock = new Object();
    }

    public final Pair peekCredentials() {
        Object object = this.lock;
        synchronized (object) {
            String string = this.accessToken;
            if (string == null) {
                return null;
            }
            object = this.refreshToken;
            if (object == null) {
                return null;
            }
            return new Pair((Object)string, object);
        }
    }

    /**
     * When either token is null it returns null and clears nothing. Otherwise both tokens are
     * cleared in the same locked step, so a second call returns null.
     */
    public final Pair takeCredentials() {
        Object object = this.lock;
        synchronized (object) {
            String string = this.accessToken;
            if (string == null) {
                return null;
            }
            object = this.refreshToken;
            if (object == null) {
                return null;
            }
            this.accessToken = null;
            this.refreshToken = null;
            return new Pair((Object)string, object);
        }
    }
}
