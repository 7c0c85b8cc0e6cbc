/*
 * Gives one hash-chain step a readable name: it passes straight to c_2.f, which adds value's hash
 * to the running hash and multiplies the sum by multiplier.
 */
package androidx.datastore.preferences.protobuf;

/** The hash step of the local group entities' hashCode (a string field mixed into the running hash). */
public final class HashSupport {
    private HashSupport() {
    }

    public static int mixStringHash(Object value, int hashCode, int multiplier) {
        return c_2.f(value, hashCode, multiplier);
    }
}
