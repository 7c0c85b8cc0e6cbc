/*
 * Supplies what a view model lookup needs from an owner held behind a Lazy. Kinds 0 and 2 return
 * the owner's ViewModelStore, and kind 1 and any other value return its default creation extras.
 * The owner is resolved on invoke, not in the constructor, so building this delegate does not
 * force the Lazy.
 */
package app.profile;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;


import functions.Function0;

import runtime.BaseLambda;

public final class ProfileOwnerDelegate extends BaseLambda implements Function0 {

    public final int kind;

    public final Object source;

    public ProfileOwnerDelegate(Lazy lazy, int kind) {
        super(0);
        this.kind = kind;
        this.source = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {

            case 0: {

                // The Lazy must yield a ViewModelStoreOwner, or the cast fails with
                // ClassCastException.
                Object owner = ((Lazy) this.source).getValue();
                ViewModelStoreOwner vs = (ViewModelStoreOwner) owner;
                return vs.getViewModelStore();
            }
            case 1: {

                Object owner = ((Lazy) this.source).getValue();
                ViewModelStoreOwner vs = (ViewModelStoreOwner) owner;
                androidx.lifecycle.HasDefaultViewModelProviderFactory viewModelOwner =
                        vs instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) vs : null;
                // An owner without a default factory gets CreationExtras.Empty instead of null.
                return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 2: {

                Object owner = ((Lazy) this.source).getValue();
                ViewModelStoreOwner vs = (ViewModelStoreOwner) owner;
                return vs.getViewModelStore();
            }
            default: {

                Object owner = ((Lazy) this.source).getValue();
                ViewModelStoreOwner vs = (ViewModelStoreOwner) owner;
                androidx.lifecycle.HasDefaultViewModelProviderFactory viewModelOwner =
                        vs instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) vs : null;
                return viewModelOwner != null ? viewModelOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
