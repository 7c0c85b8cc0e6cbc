package com.taldetor.sms.ui.main;

import app.ui.ToolbarBinding;

import errors.ErrorReporter;

import a.a_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.s0_2;
import androidx.navigation.fragment.NavHostFragment;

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

import b7.c_2;

import app.ui.listeners.DispatchingCallback;

import com.taldetor.sms.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import di.ActivityComponentImpl;

import model.Session;

import e7.o_2;
import e7.p_2;

import fa.q_2;

import g.i_2;
import g.j_2;
import g.k_2;

import injection.ViewModelComponentBuilder;

import insets.InsetsListener;

import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import l5.e_2;

import m1.g_2;

import app.util.b2_2;
import app.util.h0_2;
import app.util.p0_2;

import p1.h;

import app.startup.MainActivitySessionTask;
import startup.StartupBackCallback;
import startup.StartupNavListener;

import app.sms.ui.UiActionCoroutine;

import app.network2.f_2;
import app.network2.u_2;

import z6.b_2;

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
        l0_2 statusBarStyle = new l0_2(0, 0, statusDarkCheck);
        int lightScrim = t_2.a;
        int darkScrim = t_2.b;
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
            t_2.c = impl;
        }
        r_2 applyEdgeToEdge = new r_2(impl, statusBarStyle, navigationBarStyle, activity, decorView);
        ViewGroup decorGroup = (ViewGroup) decorView;
        int index = 0;
        while (true) {
            if (index >= decorGroup.getChildCount()) {
                // No marker view yet: add a hidden one that keeps the edge-to-edge setup applied.
                Context context = decorGroup.getContext();
                View marker = new s_2(applyEdgeToEdge, context);
                marker.setTag(impl);
                marker.setVisibility(View.GONE);
                marker.setWillNotDraw(true);
                decorGroup.addView(marker);
                break;
            }
            View child = decorGroup.getChildAt(index);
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
    }
}
