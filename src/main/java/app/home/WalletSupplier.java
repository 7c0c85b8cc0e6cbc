/*
 * Supplies either the view model store (kind 0) or the default view model factory (any other kind)
 * of a navigation back stack entry resolved through a Lazy. This lets a view model be scoped to
 * that entry.
 */
package app.home;

import kotlin.Lazy;

import androidx.navigation.NavBackStackEntry;

import functions.Function0;

public final class WalletSupplier implements Function0 {
    public final int kind;
    public final Lazy walletLazy;

    public WalletSupplier(Lazy walletLazy, int kind) {
        this.kind = kind;
        this.walletLazy = walletLazy;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((NavBackStackEntry) walletLazy.getValue()).getViewModelStore();
            default:
                return ((NavBackStackEntry) walletLazy.getValue()).getDefaultViewModelProviderFactory();
        }
    }
}
