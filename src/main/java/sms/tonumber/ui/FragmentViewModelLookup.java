/*
 * A no-argument function that resolves a lazily held owner when invoked and returns one of two
 * things from it, chosen by a variant number fixed at construction. Even variants return the
 * owner's h(). Odd variants, and any variant above 28 or below zero, return the owner's f() when
 * it also implements j_2, and DefaultExtras.EMPTY when it does not. The lazy value is read on
 * every invoke and is not cached in this class, so nothing is resolved until the function is first
 * called.
 */
package sms.tonumber.ui;

import androidx.lifecycle.e1_2;
import androidx.lifecycle.j_2;

import core.LazyValue;

import extras.DefaultExtras;

import functions.NoArgFunction;

import runtime.LambdaBase;

// Even variants supply the owner's view model store, odd ones its creation extras
public final class FragmentViewModelLookup extends LambdaBase implements NoArgFunction {
    /**
     * Set at construction and only read by invoke; values 0 to 28 each have their own case, and
     * every other value falls to the default branch.
     */
    public final int variant;
    /**
     * Typed as Object, but it is only ever assigned from the LazyValue constructor parameter, so
     * the LazyValue casts in invoke always succeed.
     */
    public final Object viewModelLazy;

    public FragmentViewModelLookup(LazyValue lazy, int variant) {
        super(0);
        this.variant = variant;
        this.viewModelLazy = lazy;
    }

    /**
     * Cases come in pairs that differ only by parity, and each one resolves the lazy value afresh.
     * The resolved owner must be an e1_2, or the cast throws ClassCastException before any branch
     * can fall back.
     */
    @Override // functions.NoArgFunction
    public final Object invoke() {
        switch (this.variant) {
            // Even case: there is no fallback, and the owner's h() result is returned as it is.
            case 0:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 1:
                e1_2 value = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                // The instanceof test turns an owner that is not a j_2 into null instead of
                // throwing ClassCastException, and the next line maps that null to
                // DefaultExtras.EMPTY.
                j_2 owner = value instanceof j_2 ? (j_2) value : null;
                return owner != null ? owner.f() : DefaultExtras.EMPTY;
            // Cases 2 through 28 repeat cases 0 and 1 line for line; only whether the variant is
            // even or odd changes the result.
            case 2:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 3:
                e1_2 value2 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner2 = value2 instanceof j_2 ? (j_2) value2 : null;
                return owner2 != null ? owner2.f() : DefaultExtras.EMPTY;
            case 4:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 5:
                e1_2 value3 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner3 = value3 instanceof j_2 ? (j_2) value3 : null;
                return owner3 != null ? owner3.f() : DefaultExtras.EMPTY;
            case 6:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 7:
                e1_2 value4 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner4 = value4 instanceof j_2 ? (j_2) value4 : null;
                return owner4 != null ? owner4.f() : DefaultExtras.EMPTY;
            case 8:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 9:
                e1_2 value5 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner5 = value5 instanceof j_2 ? (j_2) value5 : null;
                return owner5 != null ? owner5.f() : DefaultExtras.EMPTY;
            case 10:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 11:
                e1_2 value6 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner6 = value6 instanceof j_2 ? (j_2) value6 : null;
                return owner6 != null ? owner6.f() : DefaultExtras.EMPTY;
            case 12:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 13:
                e1_2 value7 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner7 = value7 instanceof j_2 ? (j_2) value7 : null;
                return owner7 != null ? owner7.f() : DefaultExtras.EMPTY;
            case 14:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 15:
                e1_2 value8 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner8 = value8 instanceof j_2 ? (j_2) value8 : null;
                return owner8 != null ? owner8.f() : DefaultExtras.EMPTY;
            case 16:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 17:
                e1_2 value9 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner9 = value9 instanceof j_2 ? (j_2) value9 : null;
                return owner9 != null ? owner9.f() : DefaultExtras.EMPTY;
            case 18:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 19:
                e1_2 value10 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner10 = value10 instanceof j_2 ? (j_2) value10 : null;
                return owner10 != null ? owner10.f() : DefaultExtras.EMPTY;
            case 20:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 21:
                e1_2 value11 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner11 = value11 instanceof j_2 ? (j_2) value11 : null;
                return owner11 != null ? owner11.f() : DefaultExtras.EMPTY;
            case 22:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 23:
                e1_2 value12 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner12 = value12 instanceof j_2 ? (j_2) value12 : null;
                return owner12 != null ? owner12.f() : DefaultExtras.EMPTY;
            case 24:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 25:
                e1_2 value13 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner13 = value13 instanceof j_2 ? (j_2) value13 : null;
                return owner13 != null ? owner13.f() : DefaultExtras.EMPTY;
            case 26:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            case 27:
                e1_2 value14 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner14 = value14 instanceof j_2 ? (j_2) value14 : null;
                return owner14 != null ? owner14.f() : DefaultExtras.EMPTY;
            case 28:
                return ((e1_2) ((LazyValue) this.viewModelLazy).getValue()).h();
            // The default branch covers 29 and every value outside 0 to 28, negatives included,
            // and behaves like an odd case: for example, both variant 29 and variant -1 return f()
            // of a j_2 owner or DefaultExtras.EMPTY.
            default:
                e1_2 value15 = (e1_2) ((LazyValue) this.viewModelLazy).getValue();
                j_2 owner15 = value15 instanceof j_2 ? (j_2) value15 : null;
                return owner15 != null ? owner15.f() : DefaultExtras.EMPTY;
        }
    }
}
