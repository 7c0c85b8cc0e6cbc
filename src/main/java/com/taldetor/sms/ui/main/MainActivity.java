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
import startup.StartupNavListener;

import app.sms.ui.UiActionCoroutine;

import app.network2.f_2;
import app.network2.u_2;

import z6.b_2;

/**
 * Main activity of the app. It hosts the navigation graph together with the bottom navigation,
 * shows or hides the bottom navigation depending on the current destination and handles
 * exampleapp:// callback deep links.
 */
public final class MainActivity extends k_2 implements c_2 {
    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Variable to hold the view binding of the activity.
     */
    public ToolbarBinding binding;

    public f_2 controller;

    /**
     * Dialog that is dismissed when the activity is destroyed.
     */
    public e_2 dialog;

    public Session helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onCreateSetup(savedInstanceState);
        // Enable edge-to-edge drawing for the system bars.
        k0_2 statusDarkCheck = new k0_2(0);
        l0_2 statusBarStyle = new l0_2(0, 0, statusDarkCheck);
        int lightScrim = t_2.a;
        int darkScrim = t_2.b;
        k0_2 navigationDarkCheck = new k0_2(0);
        l0_2 navigationBarStyle = new l0_2(lightScrim, darkScrim, navigationDarkCheck);
        View decorView = getWindow().getDecorView();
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
        r_2 applyEdgeToEdge = new r_2(impl, statusBarStyle, navigationBarStyle, this, decorView);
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
        Window window = getWindow();
        impl.a(window);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId is only changed once bottom_nav has been found.
        int missingId = R.id.bottom_nav;
        BottomNavigationView bottomNav = (BottomNavigationView) b2_2.l(root, R.id.bottom_nav);
        if (bottomNav != null) {
            ConstraintLayout layout = (ConstraintLayout) root;
            FragmentContainerView navHost = (FragmentContainerView) b2_2.l(root, R.id.nav_host_fragment);
            if (navHost != null) {
                binding = new ToolbarBinding(layout, bottomNav, navHost, 0);
                setContentView(layout);
                ConstraintLayout rootLayout = (ConstraintLayout) binding.root;
                InsetsListener rootInsets = new InsetsListener(10);
                WeakHashMap viewMap = p0_2.a;
                h0_2.c(rootLayout, rootInsets);
                h0_2.c((BottomNavigationView) binding.bottomNav, new InsetsListener(11));
                h0_2.c((FragmentContainerView) binding.navHost, new DispatchingCallback(19, this));
                // This handles the intent the activity was launched with; onNewIntent handles
                // links that arrive while it is running.
                handleDeepLink(getIntent());
                f1.a0_2 hostFragment = m().C(R.id.nav_host_fragment);
                // This assumes the container already holds a NavHostFragment; handleDeepLink
                // checks the same lookup with instanceof before casting.
                m1.u_2 navController = ((NavHostFragment) hostFragment).b0();
                ha.v_2.o(s0_2.d(this), null, new MainActivitySessionTask(this, null, 1), 3);
                ha.v_2.o(s0_2.d(this), null, new UiActionCoroutine(this, navController, null, 17), 3);
                ha.v_2.o(s0_2.d(this), null, new MainActivitySessionTask(this, null, 2), 3);
                final Set<Integer> shellHiddenDestinations = o_2.E0(new Integer[]{
                        R.id.sessionGateFragment, R.id.loginFragment, R.id.registerFragment, R.id.twoFactorFragment,
                        R.id.smsRejectionReasonsFragment,
                        R.id.profileContactsSyncFragment, R.id.defaultSmsTemplatesFragment, R.id.supportFragment,
                        R.id.inboxFragment, R.id.reportsFragment, R.id.soldeBexFragment, R.id.soldeBexSettingsFragment,
                        R.id.sendRequestItemsFragment,
                        R.id.ticketDetailFragment, R.id.createTicketFragment,
                        R.id.appWebViewFragment,
                        R.id.smsContactsFragment, R.id.smsToNumberFragment,
                        R.id.bulkSmsFragment, R.id.lbsRequestsFragment, R.id.lbsMapFragment, R.id.lbsMapSearchFragment, R.id.lbsCreateFragment,
                        R.id.phonebooksFragment, R.id.phonebookContactsFragment, R.id.phonebookManageFragment,
                        R.id.smsGroupsFragment, R.id.smsGroupCreateFragment, R.id.smsGroupManageFragment,
                        R.id.smsComposeFragment, R.id.defaultSmsTemplatePickerFragment,
                        R.id.miteTroPermissionsFragment, R.id.miteTroTokenFragment, R.id.miteTroMainFragment,
                        R.id.miteTroPatternsFragment, R.id.miteTroPatternEditFragment, R.id.miteTroScheduledEditFragment,
                        R.id.miteTroStatsFragment
                });
                final Set<Integer> topLevelDestinations = o_2.E0(new Integer[]{
                        R.id.homeFragment, R.id.profileFragment
                });
                ((BottomNavigationView) binding.bottomNav).setOnItemSelectedListener(new DispatchingCallback(20, navController));
                StartupNavListener navListener = new StartupNavListener(this, shellHiddenDestinations, topLevelDestinations);
                h navigator = navController.b;
                navigator.o.add(navListener);
                // With an empty back stack there is no current destination to report yet.
                if (!navigator.f.isEmpty()) {
                    // Report the current destination to the freshly added listener.
                    g_2 backStackEntry = (g_2) navigator.f.last();
                    m1.u_2 navController2 = navigator.a;
                    m1.r_2 destination = backStackEntry.e;
                    backStackEntry.k.a();
                    navListener.a(navController2, destination);
                }
                BottomNavigationView bottomNavigationView = (BottomNavigationView) binding.bottomNav;
                m1.r_2 current = navigator.g();
                // Visibility is set once here from the current destination, using the same hidden
                // set that navListener was given.
                bottomNavigationView.setVisibility(
                        p_2.R(shellHiddenDestinations, current != null ? Integer.valueOf(current.e.a) : null) ? View.GONE : View.VISIBLE);
                ((FragmentContainerView) binding.navHost).requestApplyInsets();
                m1.r_2 current2 = navigator.g();
                boolean homeVisible = current2 != null && current2.e.a == R.id.homeFragment;
                backCallback.f(homeVisible);
                i().a(this, backCallback);
                return;
            }
            missingId = R.id.nav_host_fragment;
        }
        // This is reached when either required view is absent. missingId names the first one
        // missing: bottom_nav if it is absent, otherwise nav_host_fragment.
        ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Back press callback, initially enabled only when the home destination is shown.
     */
    public final app.sms.ui.DoubleBackExitCallback backCallback;

    public MainActivity() {
        ((u_2) this.g.e).f("androidx:appcompat", new i_2(this));
        g(new j_2(this, 0));
        lock = new Object();
        isReady = false;
        g(new j_2(this, 1));
        backCallback = new app.sms.ui.DoubleBackExitCallback(null, this);
    }

    /**
     * super.onDestroy runs first, then the holder's extras are dropped. The holder is null if
     * onCreateSetup never reached its assignment.
     */
    public final void clearExtrasOnDestroy() {
        super.onDestroy();
        l0.f_2 holder = getActivityComponent().h;
        if (holder != null) {
            holder.f = null;
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before super.onDestroy runs, and the field is cleared either way
        // so a destroyed activity keeps no dialog reference.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        clearExtrasOnDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent means later getIntent() calls see this link rather than the
        // launch intent.
        setIntent(intent);
        handleDeepLink(intent);
    }

    public volatile b_2 activityComponent;

    @Override
    public final Object c() {
        return getActivityComponent().c();
    }

    public final Object lock;

    /**
     * Double-checked locking. The volatile field makes the finished component visible to other
     * threads, and the lock ensures at most one is built per activity instance.
     */
    public final b_2 getActivityComponent() {
        if (activityComponent == null) {
            synchronized (lock) {
                if (activityComponent == null) {
                    activityComponent = new b_2(this);
                }
            }
        }
        return activityComponent;
    }

    @Override
    public final a1_2 e() {
        a1_2 defaultFactory = (a1_2) v.getValue();
        ActivityComponentImpl component = (ActivityComponentImpl) (y6.a_2) na.a_2.w(y6.a_2.class, this);
        c7.b_2 viewModelKeys = component.getViewModelKeys();
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder(2, component.singletonComponent, component.retainedComponent);
        // requireNonNull throws if the default factory is null rather than passing null into the
        // factory.
        return new y6.f_2(viewModelKeys, Objects.requireNonNull(defaultFactory), builder);
    }

    /**
     * Calls the superclass onCreate and connects the retained component's holder to this activity's creation extras.
     */
    public final void onCreateSetup(Bundle bundle) {
        super.onCreate(bundle);
        b_2 manager = getActivityComponent();
        z6.f_2 retained = manager.g;
        l0.f_2 holder = ((z6.d_2) z6.f_2.a(retained.d, retained.e).a(s7.t_2.a.b(z6.d_2.class))).c;
        manager.h = holder;
        // Extras are set only when the holder has none, so a holder that already has extras keeps
        // them. clearExtrasOnDestroy nulls them so that the next creation sets fresh ones.
        if (holder.f == null) {
            j1.e_2 extras = manager.f.f();
            a_2.g(holder.e, "setExtras should only be called for an Activity that extends ComponentActivity");
            holder.f = extras;
        }
    }

    public boolean isReady;

    public boolean isInjected;

    public final void handleDeepLink(Intent intent) {
        Uri data;
        // Every check here returns silently, so an intent with no data, another scheme, a
        // non-matching path or no host is ignored.
        if (intent == null || (data = intent.getData()) == null) return;
        if (!s7.k_2.a(data.getScheme(), "exampleapp")) return;
        String path = data.getPath();
        if (path == null || !q_2.U(path, "/callback", false)) return;
        String host = data.getHost();
        if (host == null) return;

        int hashCode = host.hashCode();
        // Each host is compared by hash code and then by equals, so only the exact hosts "wallet",
        // "register" and "lbs" are acted on. Any other host, including one whose hash merely
        // matches, does nothing.
        if (hashCode != -795192327) {
            if (hashCode != -690213213) {
                if (hashCode == 106941 && host.equals("lbs")) {
                    f1.a0_2 hostFragment = m().C(R.id.nav_host_fragment);
                    NavHostFragment navHostFragment = hostFragment instanceof NavHostFragment ? (NavHostFragment) hostFragment : null;
                    if (navHostFragment != null) {
                        m1.u_2 navController = navHostFragment.b0();
                        m1.x_2 opts = new m1.x_2(true, false, R.id.homeFragment, false, false, -1, -1, -1, -1);
                        try {
                            // Any Throwable from navigating is swallowed, so a callback link can
                            // never crash the activity.
                            navController.b(R.id.lbsRequestsFragment, null, opts);
                        } catch (Throwable ignore) {
                            // Navigation failures are ignored.
                        }
                    }
                }
            } else if (host.equals("register")) {
                // The register callback needs no navigation.
            }
        } else if (host.equals("wallet")) {
            f1.a0_2 hostFragment = m().C(R.id.nav_host_fragment);
            NavHostFragment navHostFragment = hostFragment instanceof NavHostFragment ? (NavHostFragment) hostFragment : null;
            if (navHostFragment != null) {
                m1.u_2 navController = navHostFragment.b0();
                m1.x_2 opts = new m1.x_2(true, false, R.id.homeFragment, false, false, -1, -1, -1, -1);
                try {
                    navController.b(R.id.homeFragment, null, opts);
                } catch (Throwable ignore) {
                    // Navigation failures are ignored.
                }
                ((BottomNavigationView) binding.bottomNav).setSelectedItemId(R.id.homeFragment);
            }
        }
    }
}
