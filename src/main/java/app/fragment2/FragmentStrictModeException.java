/*
 * Unchecked exception that carries its message together with the fragment that caused the
 * violation.
 */
package app.fragment2;

import app.fragment.a0_2;

public final class FragmentStrictModeException extends RuntimeException {

    public final a0_2 fragment;

    public FragmentStrictModeException(a0_2 fragment, String str) {
        super(str);
        this.fragment = fragment;
    }
}
