/*
 * Each step adds a value's hash to the running hash and multiplies the sum; for example, list hash
 * 5, running hash 2 and multiplier 31 give 217.
 */
package outlined;

import java.util.List;

/** The hash steps of the group-manage state's hashCode (a list or a boolean field mixed into the running hash). */
public final class Outlines {
    private Outlines() {
    }

    public static int mixHashList(List list, int hashCode, int multiplier) {
        return (list.hashCode() + hashCode) * multiplier;
    }

    public static int mixHashBoolean(int hashCode, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hashCode) * multiplier;
    }
}
