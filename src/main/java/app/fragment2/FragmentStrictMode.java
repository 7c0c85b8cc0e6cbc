/*
 * Reports a reused fragment as a strict-mode violation. checkFragmentReuse builds a
 * FragmentStrictModeException naming the fragment and its previous id, logs it through
 * logStrictModeViolation, and then looks up a policy through findRootHost.
 */
package app.fragment2;

import android.util.Log;

import app.fragment.a0_2;
import app.fragment.u0_2;

public abstract class FragmentStrictMode {

    /**
     * Set once in the static block to Policy.NONE. It is the value findRootHost returns.
     */
    public static final Policy DEFAULT;

    static {
        Policy policy = Policy.NONE;
        DEFAULT = policy;
    }

    // Walks up the parent chain; the lookup always ends with the default policy.
    public static Policy findRootHost(a0_2 fragment) {
        a0_2 fragment2;
        // Follows fragment.A until it reaches null. The y() and r() calls made along the way do
        // not affect the returned value.
        while (fragment != null) {
            if (fragment.y()) {
                fragment.r();
            }
            fragment2 = fragment.A;
            fragment = fragment2;
        }
        return DEFAULT;
    }

    /**
     * Logs only when u0_2.K(3) returns true. The exception is passed as the throwable, so its
     * stack trace is logged with a message naming the violating fragment's class.
     */
    public static void logStrictModeViolation(FragmentStrictModeException fragmentStrictModeException) {
        if (u0_2.K(3)) {
            StringBuilder sb = new StringBuilder();
            sb.append("StrictMode violation in ");
            sb.append(fragmentStrictModeException.fragment.getClass().getName());
            Log.d("FragmentManager", sb.toString(), fragmentStrictModeException);
        }
    }

    public static final void checkFragmentReuse(a0_2 fragment, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("Attempting to reuse fragment ");
        sb.append(fragment);
        sb.append(" with previous ID ");
        sb.append(str);
        FragmentStrictModeException fragmentStrictModeException = new FragmentStrictModeException(fragment, sb.toString());
        logStrictModeViolation(fragmentStrictModeException);
        // The policy returned by the lookup is only dereferenced here, and no further action is
        // taken with it.
        findRootHost(fragment).getClass();
    }
}
