package bundle;

import android.os.Bundle;

import kotlin.Pair;

/** androidx.core's bundleOf under the name the group-manage screen calls. */
public final class Bundles {
    private Bundles() {
    }

    public static Bundle bundleOf(Pair... pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }
}
