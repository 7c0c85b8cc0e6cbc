/*
 * Runs a home-screen action as a coroutine in the lifecycle scope of the fragment's view. Kind 0
 * takes a tapped MenuItem and launches UiActionCoroutine; any other kind takes a Long amount and
 * launches ContactSyncCoroutine. Both return Unit right after launching, without waiting for the
 * work to finish.
 */
package app.home;


import com.taldetor.sms.ui.home.HomeFragment;

import androidx.fragment.app.Fragment;

import app.sms.ui.UiActionCoroutine;

import dashboard.MenuItem;

import kotlin.Unit;

import coroutines.CoroutineLauncher;

import functions.Callback;


public final class HomeActionHandler implements Callback {
    public final int kind;
    public final HomeFragment fragment;

    public HomeActionHandler(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param) {
        Unit INSTANCE = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                MenuItem menuItem = (MenuItem) param;
                // A null item is rejected with NullPointerException before anything is launched.
                menuItem.getClass();
                Fragment fragment = this.fragment;
                // The view lifecycle scope cancels the coroutine when the fragment's view is
                // destroyed.
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null,
                        new UiActionCoroutine(fragment, menuItem, null, 10), 3);
                return INSTANCE;
            }
            default: {
                // A null or non-Long param throws here. HomeActionSupplier hands this kind of
                // handler to the sheet's submit listener.
                long amount = ((Long) param).longValue();
                Fragment fragment = this.fragment;
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null,
                        new ContactSyncCoroutine(fragment, amount, null, 0), 3);
                return INSTANCE;
            }
        }
    }
}
