/*
 * Answers a zero-argument invoke with a value taken from a lazily supplied owner, and the selector
 * fixed at construction decides which value. Each call fetches the owner from the lazy again and
 * casts it to e1_2. It then either returns that owner's h() result or, when the owner is also a
 * j_2, its f() result, with DefaultExtras.EMPTY as the fallback. Selectors 0 to 28 are matched one
 * by one. Any other value, whether negative or above 28, takes the default branch, which follows
 * the f() path.
 */
package app.ui.listeners;

/*
 * Kept out of the build (tools/left-out.txt): kotlinc's output, the store and extras producer
 * lambdas that the screens' `by viewModels()` generates. Nothing in the app constructs it.
 */

import androidx.lifecycle.e1_2;

import core.Lazy;
import extras.DefaultExtras;
import functions.Action;
import runtime.Lambda;

// Even selectors give the lazy owner's store; odd ones give its factory extras, or empty extras.
public final class OwnerStoreProducer extends Lambda implements Action {

    /**
     * Declared as Object but always a Lazy, since the constructor takes one and every branch casts
     * it back.
     */
    public final Object ownerLazy;

    /**
     * Picks the branch of invoke and is fixed once the object is built.
     */
    public final int selector;

    public OwnerStoreProducer(Lazy lazy, int selector) {
        super(0);
        this.selector = selector;
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        // Each case repeats one of two bodies, so changing a behaviour means editing every
        // matching case and the default as well.
        switch (selector) {
            case 0:
                // A null owner reaches h() here and throws NullPointerException, while the odd
                // branches handle a null owner by returning empty extras.
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 1: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                // The instanceof test turns an owner that is not a j_2, or a null owner, into
                // null, which selects DefaultExtras.EMPTY below.
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 2:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 3: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 4:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 5: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 6:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 7: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 8:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 9: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 10:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 11: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 12:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 13: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 14:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 15: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 16:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 17: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 18:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 19: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 20:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 21: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 22:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 23: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 24:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 25: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 26:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            case 27: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
            case 28:
                return ((e1_2) ((Lazy) ownerLazy).getValue()).h();
            // Reached by selector 29 and above and by negative selectors; selector 30, for
            // example, is even but returns the f() result or empty extras rather than h().
            default: {
                e1_2 owner = (e1_2) ((Lazy) ownerLazy).getValue();
                androidx.lifecycle.j_2 factoryOwner = owner instanceof androidx.lifecycle.j_2
                        ? (androidx.lifecycle.j_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : DefaultExtras.EMPTY;
            }
        }
    }
}
