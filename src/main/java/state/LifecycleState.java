/*
 * Supplies the app's singleton component on demand. get switches on kind, and kind 12 builds a
 * SingletonComponent whose AppContextModule wraps target, cast to a Context.
 */
package state;

import android.content.Context;

import app.di.SingletonComponent;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import modules.AppContextModule;

/**
 * Merged supplier lambda. Kind 12 is the application's component supplier: it builds the singleton
 * component with the application context module of the application it was given.
 */
public final class LifecycleState implements ComponentSupplier {
    public final int kind;
    public final Object target;

    public LifecycleState(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 12:
                return new SingletonComponent(new AppContextModule((Context) target));
            default:
                // Any other kind fails here, with the kind as the error's detail. An instance is
                // usable only when it is built with 12 and a Context target.
                throw new AssertionError(kind);
        }
    }
}
