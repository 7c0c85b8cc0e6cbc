package app.profile;

import androidx.lifecycle.e1_2;

import base.Lazy;

import extras.EmptyExtras;

import functions.Function0;

import runtime.BaseLambda;

public final class ProfileOwnerDelegate extends BaseLambda implements Function0 {

    public final int kind;

    public final Object source;

    /**
     * The Lazy is stored unresolved and is only read when invoke runs.
     */
    public ProfileOwnerDelegate(Lazy lazy, int kind) {
        super(0);
        this.kind = kind;
        this.source = lazy;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 return the same result, and so do kind 1 and every other value. When the
        // owner is not a j_2, EmptyExtras.INSTANCE is returned instead of extras.
        switch (this.kind) {

            case 0: {

                Object owner = ((Lazy) this.source).getValue();
                e1_2 vs = (e1_2) owner;
                return vs.h();
            }
            case 1: {

                Object owner = ((Lazy) this.source).getValue();
                e1_2 vs = (e1_2) owner;
                androidx.lifecycle.j_2 viewModelOwner =
                        vs instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) vs : null;
                return viewModelOwner != null ? viewModelOwner.f() : EmptyExtras.INSTANCE;
            }
            case 2: {

                Object owner = ((Lazy) this.source).getValue();
                e1_2 vs = (e1_2) owner;
                return vs.h();
            }
            default: {

                Object owner = ((Lazy) this.source).getValue();
                e1_2 vs = (e1_2) owner;
                androidx.lifecycle.j_2 viewModelOwner =
                        vs instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) vs : null;
                return viewModelOwner != null ? viewModelOwner.f() : EmptyExtras.INSTANCE;
            }
        }
    }
}
