package compat;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import kotlin.Pair;

/** The AndroidX helpers the decompiled listeners call under this name: bundleOf and the permission check. */
public final class Preconditions {
    private Preconditions() {
    }

    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
