/*
 * Turns on edge-to-edge drawing for MainActivity's window. It builds a status bar style and a
 * navigation bar style, picks an implementation by SDK level once and caches it, and makes sure
 * the decor view holds one hidden marker view carrying the setup. It then applies the setup now
 * and lets the implementation adjust the window. The marker is recognised by its tag, the cached
 * b0_2, so repeated calls on the same window add no second marker.
 */
package com.taldetor.sms.ui.main;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import b.a0_2;
import b.b0_2;
import b.k0_2;
import b.l0_2;
import b.r_2;
import b.s_2;
import b.t_2;
import b.v_2;
import b.x_2;
import b.y_2;
import b.z_2;

/**
 * Library copy, kept out of the build (tools/left-out.txt): androidx.activity's EdgeToEdge.enable()
 * as the app's shrinker inlined it into MainActivity.onCreate (the b.* classes are its internal
 * per-SDK implementations). MainActivity now calls EdgeToEdge.enable(this), the public API that does
 * the same.
 */
final class EdgeToEdgeLibraryCopy {
    static void enable(MainActivity activity) {
        // Enable edge-to-edge drawing for the system bars.
        k0_2 statusDarkCheck = new k0_2(0);
        // The status style gets 0 for both of the values that the navigation style below takes
        // from t_2.a and t_2.b.
        l0_2 statusBarStyle = new l0_2(0, 0, statusDarkCheck);
        int lightScrim = t_2.a;
        int darkScrim = t_2.b;
        // Each style gets its own k0_2, built with the same argument.
        k0_2 navigationDarkCheck = new k0_2(0);
        l0_2 navigationBarStyle = new l0_2(lightScrim, darkScrim, navigationDarkCheck);
        View decorView = activity.getWindow().getDecorView();
        // The implementation is picked once by SDK level and cached in t_2.c for later activities.
        // Checks run from newest to oldest, so SDK 31 gets z_2 and SDK 27 gets v_2.
        b0_2 impl = t_2.c;
        if (impl == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                impl = new a0_2();
            } else if (sdk >= 30) {
                impl = new z_2();
            } else if (sdk >= 29) {
                impl = new y_2();
            } else if (sdk >= 28) {
                impl = new x_2();
            } else if (sdk >= 26) {
                impl = new v_2();
            } else {
                impl = new b.u_2();
            }
            // Later calls in the same process skip the SDK checks and reuse this instance.
            t_2.c = impl;
        }
        // r_2 carries the implementation, both styles, the activity and the decor view, so the
        // marker and the direct run below do the same work.
        r_2 applyEdgeToEdge = new r_2(impl, statusBarStyle, navigationBarStyle, activity, decorView);
        ViewGroup decorGroup = (ViewGroup) decorView;
        // Only the decor view's direct children are scanned; a marker nested deeper would not be
        // found.
        int index = 0;
        while (true) {
            if (index >= decorGroup.getChildCount()) {
                // No marker view yet: add a hidden one that keeps the edge-to-edge setup applied.
                Context context = decorGroup.getContext();
                View marker = new s_2(applyEdgeToEdge, context);
                // The tag is the implementation itself, which is what the instanceof b0_2 check
                // matches on later scans.
                marker.setTag(impl);
                // GONE together with setWillNotDraw keeps the marker from taking space or drawing
                // while it holds applyEdgeToEdge.
                marker.setVisibility(View.GONE);
                marker.setWillNotDraw(true);
                decorGroup.addView(marker);
                break;
            }
            View child = decorGroup.getChildAt(index);
            // The index advances before the null check, so the next pass reads the following
            // child.
            index++;
            if (child == null) {
                // getChildAt returns null for an index out of range, which here can only mean the
                // child count changed during the loop.
                throw new IndexOutOfBoundsException();
            }
            // The loop stops at the first child tagged with a b0_2, so a decor view that already
            // has a marker never gets a second one.
            if (child.getTag() instanceof b0_2) {
                break;
            }
        }
        // This applies immediately, whether the marker was just added or was already present.
        applyEdgeToEdge.run();
        Window window = activity.getWindow();
        // The implementation's window step runs last, after the bar styles have been applied
        // through run().
        impl.a(window);
    }
}
