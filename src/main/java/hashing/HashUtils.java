/*
 * Passes the long value, the running hash and the multiplier unchanged to the shared mixHashLong
 * and returns its result.
 */
package hashing;

import app.quavovio.MiteTroUtils;

/** The hash step of the group models' hashCode (a long field mixed into the running hash). */
public final class HashUtils {
    private HashUtils() {
    }

    public static int mixHashLong(long x, int hashCode, int multiplier) {
        return MiteTroUtils.mixHashLong(x, hashCode, multiplier);
    }
}
