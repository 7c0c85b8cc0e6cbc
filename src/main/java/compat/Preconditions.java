/*
 * Offers the same permission check and bundleOf forwarding as CompatUtils. It adds an overload
 * that takes ValuePair and turns each one into a Kotlin Pair first.
 */
package compat;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import basics.ValuePair;
import kotlin.Pair;

/** The permission check and bundle building the contacts screens call (androidx.core's ContextCompat and bundleOf). */
public final class Preconditions {
    private Preconditions() {
    }

    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** A bundle of the pairs, each first being the key (a String). */
    public static Bundle bundleOf(ValuePair... pairs) {
        // A new array of the same length, so an empty input gives an empty Bundle.
        Pair[] converted = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            // A first that is not a String fails once bundleOf reads it as the key.
            converted[i] = new Pair(pairs[i].first, pairs[i].second);
        }
        return androidx.core.os.BundleKt.bundleOf(converted);
    }

    /**
     * Kotlin Pairs go to bundleOf directly, without conversion.
     */
    public static Bundle bundleOf(Pair... pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }
}
