/*
 * A class with no instances whose static methods forward to ContextCompat.checkSelfPermission and
 * androidx bundleOf, passing arguments and results through unchanged.
 */
package compat;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import kotlin.Pair;

/** AndroidX core's permission check and bundle builder under the name the map screen's listener imports. */
public final class CompatUtils {
    private CompatUtils() {
    }

    /** ContextCompat.checkSelfPermission: 0 when the permission is granted. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** A Bundle of the key/value pairs (androidx.core.os.bundleOf). */
    public static Bundle bundleOf(Pair<String, ?>[] pairs) {
        // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold. When a
        // key repeats, the later pair's value wins.
        return BundleKt.bundleOf(pairs);
    }
}
