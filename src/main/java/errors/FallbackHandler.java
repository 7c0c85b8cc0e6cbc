/*
 * Provides one throw helper for fragments opened without arguments. Its parameters come in the
 * order fragment, suffix, prefix, which differs from the order in which the message is built.
 */
package errors;

/** Reports a fragment opened without the arguments it needs (as requireArguments does). */
public final class FallbackHandler {
    private FallbackHandler() {
    }

    /** Always throws IllegalStateException with prefix + fragment + suffix. */
    public static void reportMissingArguments(Object fragment, String suffix, String prefix) {
        throw new IllegalStateException(prefix + fragment + suffix);
    }
}
