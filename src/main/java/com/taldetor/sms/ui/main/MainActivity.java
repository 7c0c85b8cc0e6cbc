/*
 * Builds the main screen: onCreate inflates the layout, finds the bottom navigation and nav host,
 * attaches insets listeners, starts three coroutines tied to the lifecycle, and keeps the bottom
 * bar and back callback in line with the current destination. Hilt wiring happens before any of
 * that. The constructor registers a context-available listener that calls inject once, and that
 * listener fires inside super.onCreate (run by onCreateSetup), so helper and controller are set
 * before the rest of onCreate runs. Deep links come from the launch intent and from onNewIntent,
 * and both go through handleDeepLink. The component manager is created lazily under a lock and
 * shared by injection and the view-model factory.
 */
package com.taldetor.sms.ui.main;

import app.ui.ToolbarBinding;

import errors.ErrorReporter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import androidx.viewbinding.ViewBindings;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.listeners.DispatchingCallback;

import com.taldetor.sms.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.di.ViewModelComponent;

import model.Session;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import host.HostActivityInjector;

import injection.ViewModelComponentBuilder;

import insets.InsetsListener;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.startup.MainActivitySessionTask;
import startup.StartupBackCallback;
import startup.StartupNavListener;

import app.sms.ui.UiActionCoroutine;

import app.network2.AppVersionFetcher;

import coroutines.CoroutineLauncher;

/**
 * Main activity of the app. It hosts the navigation graph together with the bottom navigation,
 * shows or hides the bottom navigation depending on the current destination and handles
 * exampleapp:// callback deep links.
 */
public final class MainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Because the value is assigned in the static block rather than in the declaration, this is
     * not a compile-time constant, so other classes read the field instead of inlining 0.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Variable to hold the view binding of the activity.
     */
    public ToolbarBinding binding;

    /**
     * Left public and non-final so the injector called from inject() can assign it; it stays null
     * until that call.
     */
    public AppVersionFetcher controller;

    /**
     * Dialog that is dismissed when the activity is destroyed.
     */
    public BottomSheetDialog dialog;

    public Session helper;

    /**
     * The order matters. onCreateSetup runs first so injection and the saved-state holder are
     * ready, and binding must be set before handleDeepLink, whose wallet branch reads
     * binding.bottomNav.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onCreateSetup(savedInstanceState);
        // Enable edge-to-edge drawing for the system bars.
        EdgeToEdge.enable(this);
        // The view is inflated with no parent and not attached; it becomes the content view only
        // if both required child views are found.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Starts as the bottom bar id and changes to the nav host id only when the bar exists but
        // the host does not, so the report names the first view found missing.
        int missingId = R.id.bottom_nav;
        BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(root, R.id.bottom_nav);
        if (bottomNav != null) {
            ConstraintLayout layout = (ConstraintLayout) root;
            FragmentContainerView navHost = (FragmentContainerView) ViewBindings.findChildViewById(root, R.id.nav_host_fragment);
            if (navHost != null) {
                // binding is assigned only on this path; if either view is missing, it stays unset
                // and no content view is set.
                binding = new ToolbarBinding(layout, bottomNav, navHost, 0);
                setContentView(layout);
                ConstraintLayout rootLayout = (ConstraintLayout) binding.root;
                InsetsListener rootInsets = new InsetsListener(10);
                ViewCompat.setOnApplyWindowInsetsListener(rootLayout, rootInsets);
                ViewCompat.setOnApplyWindowInsetsListener((BottomNavigationView) binding.bottomNav, new InsetsListener(11));
                // Each view gets its own insets listener; the nav host's listener is also given
                // the activity.
                ViewCompat.setOnApplyWindowInsetsListener((FragmentContainerView) binding.navHost, new DispatchingCallback(19, this));
                handleDeepLink(getIntent());
                Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                // This one controller is shared by UiActionCoroutine, the bottom-bar item listener
                // and StartupNavListener.
                NavController navController = ((NavHostFragment) hostFragment).getNavController();
                // All three coroutines run in the activity's lifecycleScope, so they are cancelled
                // when the activity is destroyed; the second MainActivitySessionTask (kind 2) is
                // the token watcher described at hasLoggedOutNavigation.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new MainActivitySessionTask(this, null, 1), 3);
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new UiActionCoroutine(this, navController, null, 17), 3);
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new MainActivitySessionTask(this, null, 2), 3);
                // The bottom bar is hidden on these destinations, both in the initial check below
                // and in StartupNavListener.
                final Set<Integer> shellHiddenDestinations = SetsKt.setOf(new Integer[]{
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
                // Passed only to StartupNavListener; the shown code never reads it directly.
                final Set<Integer> topLevelDestinations = SetsKt.setOf(new Integer[]{
                        R.id.homeFragment, R.id.profileFragment
                });
                ((BottomNavigationView) binding.bottomNav).setOnItemSelectedListener(new DispatchingCallback(20, navController));
                StartupNavListener navListener = new StartupNavListener(this, shellHiddenDestinations, topLevelDestinations);
                // The listener is told the current destination at once when there is one.
                navController.addOnDestinationChangedListener(navListener);
                BottomNavigationView bottomNavigationView = (BottomNavigationView) binding.bottomNav;
                NavDestination current = navController.getCurrentDestination();
                // If there is no current destination, contains(null) is false and the bar stays
                // visible; for example, on loginFragment it becomes GONE. The nav host then
                // re-requests insets, so its listener sees the new layout.
                bottomNavigationView.setVisibility(
                        shellHiddenDestinations.contains(current != null ? Integer.valueOf(current.getId()) : null) ? View.GONE : View.VISIBLE);
                ((FragmentContainerView) binding.navHost).requestApplyInsets();
                NavDestination current2 = navController.getCurrentDestination();
                // The back callback starts enabled only on homeFragment; a null destination leaves
                // it disabled.
                boolean homeVisible = current2 != null && current2.getId() == R.id.homeFragment;
                backCallback.setEnabled(homeVisible);
                // Registering with this as the lifecycle owner removes the callback automatically
                // when the activity is destroyed.
                getOnBackPressedDispatcher().addCallback(this, backCallback);
                return;
            }
            // Reached only when the bottom bar was found but the nav host was not.
            missingId = R.id.nav_host_fragment;
        }
        // getResourceName gives the full package:type/entry name of the missing view; the activity
        // is left without a content view.
        ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Back press callback, initially enabled only when the home destination is shown.
     */
    public final StartupBackCallback backCallback;

    /**
     * lock and isReady are set before the listener is registered, because inject() relies on both
     * once the context becomes available.
     */
    public MainActivity() {
        lock = new Object();
        isReady = false;
        addOnContextAvailableListener(context -> inject());
        backCallback = new StartupBackCallback(this);
    }

    /**
     * super.onDestroy runs first; the holder is null if onCreateSetup never ran, so the null check
     * avoids a crash on early teardown.
     */
    public final void clearExtrasOnDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before super.onDestroy, and the field is cleared so the
        // destroyed activity holds no reference to it.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        clearExtrasOnDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return the new intent instead of the launch one.
        setIntent(intent);
        handleDeepLink(intent);
    }

    /**
     * The field is volatile so the double-checked locking in getActivityComponent never publishes
     * a partly built manager.
     */
    public volatile ActivityComponentManager activityComponent;

    @Override
    public final Object generatedComponent() {
        return getActivityComponent().generatedComponent();
    }

    public final Object lock;

    /**
     * The first check skips locking once the manager exists; the second check inside the lock
     * stops two threads from each creating one.
     */
    public final ActivityComponentManager getActivityComponent() {
        if (activityComponent == null) {
            synchronized (lock) {
                if (activityComponent == null) {
                    activityComponent = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponent;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the default factory; requireNonNull throws if the superclass
        // returns null.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        ViewModelComponent component = (ViewModelComponent) generatedComponent();
        Map<Class<?>, Boolean> viewModelKeys = component.viewModelKeys();
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder(2, component.singletonComponent, component.activityComponent);
        return new HiltViewModelFactory(viewModelKeys, Objects.requireNonNull(defaultFactory), builder);
    }

    /**
     * Calls the superclass onCreate and connects the retained component's holder to this activity's creation extras.
     */
    public final void onCreateSetup(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponentManager manager = getActivityComponent();
        SavedStateHandleHolder holder = manager.getSavedStateHandleHolder();
        savedStateHandleHolder = holder;
        // Creation extras are attached only when the holder reports itself invalid; otherwise the
        // existing ones are kept.
        if (holder.isInvalid()) {
            holder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public boolean isReady;

    public boolean isInjected;

    /**
     * Set once the token watcher has sent the user to log in, so repeated empty tokens do not
     * navigate again; a new token clears it (MainActivitySessionTask kind 2).
     */
    public boolean hasLoggedOutNavigation;

    /**
     * This is null until onCreateSetup runs and is cleared in clearExtrasOnDestroy.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Hilt's member injection, once, when the context becomes available (isReady is Hilt's
     * injected flag): the activity component sets the session (helper) and the version fetcher
     * (controller).
     */
    public final void inject() {
        // Setting the flag before injecting makes repeated context-available callbacks do nothing.
        if (!isReady) {
            isReady = true;
            ((HostActivityInjector) generatedComponent()).injectMainActivity(this);
        }
    }

    public final void handleDeepLink(Intent intent) {
        Uri data;
        // Each guard returns silently: no intent, no data, a scheme other than the one checked, a
        // path not starting with "/callback", or no host. The comparisons are case-sensitive.
        if (intent == null || (data = intent.getData()) == null) return;
        if (!Intrinsics.areEqual(data.getScheme(), "exampleapp")) return;
        String path = data.getPath();
        if (path == null || !path.startsWith("/callback")) return;
        String host = data.getHost();
        if (host == null) return;

        // The hash only narrows the branch; each branch confirms with equals, so a colliding host
        // falls through without navigating. Any other host does nothing.
        int hashCode = host.hashCode();
        if (hashCode != -795192327) {
            if (hashCode != -690213213) {
                // Example: a URI with the checked scheme, host "lbs" and path "/callback/done"
                // passes the prefix check and opens lbsRequestsFragment.
                if (hashCode == 106941 && host.equals("lbs")) {
                    Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                    NavHostFragment navHostFragment = hostFragment instanceof NavHostFragment ? (NavHostFragment) hostFragment : null;
                    if (navHostFragment != null) {
                        NavController navController = navHostFragment.getNavController();
                        // Per the androidx constructor: single-top, pop back to homeFragment
                        // without removing it, no state save or restore, and -1 for every
                        // animation.
                        NavOptions opts = new NavOptions(true, false, R.id.homeFragment, false, false, -1, -1, -1, -1);
                        try {
                            // Any Throwable is caught, including an unknown destination from the
                            // current graph position.
                            navController.navigate(R.id.lbsRequestsFragment, null, opts);
                        } catch (Throwable ignore) {
                            // Navigation failures are ignored.
                        }
                    }
                }
            } else if (host.equals("register")) {
                // The register callback needs no navigation.
            }
        } else if (host.equals("wallet")) {
            // If the container does not hold a NavHostFragment, the wallet link is ignored.
            Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            NavHostFragment navHostFragment = hostFragment instanceof NavHostFragment ? (NavHostFragment) hostFragment : null;
            if (navHostFragment != null) {
                NavController navController = navHostFragment.getNavController();
                NavOptions opts = new NavOptions(true, false, R.id.homeFragment, false, false, -1, -1, -1, -1);
                try {
                    // With these options the back stack is cut down to the existing home entry
                    // instead of pushing a second one. The tab selection after this try block
                    // still runs if navigate throws.
                    navController.navigate(R.id.homeFragment, null, opts);
                } catch (Throwable ignore) {
                    // Navigation failures are ignored.
                }
                ((BottomNavigationView) binding.bottomNav).setSelectedItemId(R.id.homeFragment);
            }
        }
    }
}
