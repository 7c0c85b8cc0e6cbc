/*
 * A set of stateless one-line static helpers. They cover hash-chain steps, string builders that
 * join their arguments in a fixed order, a cached-provider factory, a snackbar shortcut and a
 * close call. Each returns what it builds, or nothing for the UI and close helpers.
 */
package androidx.datastore.preferences.protobuf;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.Closeable;
import java.io.IOException;

/**
 * The small helpers that the app's shrinker outlined into one class (hash steps, string
 * concatenations, a snackbar, a close), under the name and members the decompiled code calls.
 */
public final class c_2 {
    private c_2() {
    }

    /** Hilt's DoubleCheck.provider(new SwitchingProvider(component, id)): the singleton component's provider number id. */
    public static injection.InstanceProvider g(app.di.SingletonComponent component, int id) {
        // Each call wraps a new factory in a new cached provider. Callers must keep the returned
        // provider to share one instance; calling again gives a separate cache.
        return injection.Providers.cached(new app.di.SingletonFactory(component, id));
    }

    /** One step of a 31-based hash chain over an object's hash. */
    public static int f(Object value, int hashCode, int multiplier) {
        // Example: value hash 5, running hash 3 and multiplier 31 give (5 + 3) * 31 = 248. Sums
        // past the int range wrap around, and a null value throws NullPointerException.
        return (value.hashCode() + hashCode) * multiplier;
    }

    /** One step of a 31-based hash chain over an int. */
    public static int y(int value, int hashCode, int multiplier) {
        return (Integer.hashCode(value) + hashCode) * multiplier;
    }

    public static String i(int first, int second, String firstPrefix, String secondPrefix) {
        // Example: i(2, 7, "a=", ", b=") gives "a=2, b=7"; the prefixes come after both ints in
        // the argument list.
        return firstPrefix + first + secondPrefix + second;
    }

    public static String j(Object value, String prefix) {
        return prefix + value;
    }

    public static String k(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String m(Class<?> type, StringBuilder sb) {
        sb.append(type);
        return sb.toString();
    }

    public static String n(String prefix, long value) {
        return prefix + value;
    }

    public static String p(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * The builder is changed in place, so it still holds the appended text after the returned
     * string is made.
     */
    public static String q(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String r(int value, String prefix, String suffix) {
        // r is k with the same argument order, so both give the same string.
        return k(value, prefix, suffix);
    }

    /**
     * Returns the builder rather than a string, so callers can append more before calling
     * toString.
     */
    public static StringBuilder t(String a, Object b, String c, Object d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /** Shows the text in a snackbar on the view, for the given duration. */
    public static void u(View view, CharSequence text, int duration) {
        Snackbar.make(view, text, duration).show();
    }

    public static void w(Closeable closeable) throws IOException {
        // Any IOException from close reaches the caller unchanged.
        closeable.close();
    }
}
