/*
 * Adapts a Callback into an androidx Observer. onChanged passes each value to the callback's
 * invokeAction, and equals and hashCode defer to the wrapped callback, so two wrappers around
 * equal callbacks compare equal and hash alike. In each method, every branch of the switch on
 * switching_field runs the same code.
 */
package app.dashboard;

import androidx.lifecycle.Observer;

import d7.FunctionReference;
import r7.Callback;
import s7.ReferenceSource;

/**
 * Being an Observer and a ReferenceSource at once lets equals recognise other wrappers of the same
 * kind and reach their callbacks.
 */
public final class ObserverWrapper implements Observer, ReferenceSource {
    /**
     * The wrapped callback; getFunctionReference casts it to FunctionReference, so it must be one
     * or that call throws ClassCastException.
     */
    public final Callback delegate;
    /**
     * Set once in the constructor; values 0 through 8 and any other value all lead to the same
     * code.
     */
    public final int switching_field;

    public ObserverWrapper(Callback callback, int i) {
        this.switching_field = i;
        this.delegate = callback;
    }

    @Override // s7.ReferenceSource
    public final FunctionReference getFunctionReference() {
        switch (this.switching_field) {
            case 0:
                return (FunctionReference) this.delegate;
            case 1:
                return (FunctionReference) this.delegate;
            case 2:
                return (FunctionReference) this.delegate;
            case 3:
                return (FunctionReference) this.delegate;
            case 4:
                return (FunctionReference) this.delegate;
            case 5:
                return (FunctionReference) this.delegate;
            case 6:
                return (FunctionReference) this.delegate;
            case 7:
                return (FunctionReference) this.delegate;
            case 8:
                return (FunctionReference) this.delegate;
            default:
                return (FunctionReference) this.delegate;
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each value, including null if the observed source sends one, goes straight to the
        // callback with no filtering or copying.
        switch (this.switching_field) {
            case 0:
                this.delegate.invokeAction(obj);
                return;
            case 1:
                this.delegate.invokeAction(obj);
                return;
            case 2:
                this.delegate.invokeAction(obj);
                return;
            case 3:
                this.delegate.invokeAction(obj);
                return;
            case 4:
                this.delegate.invokeAction(obj);
                return;
            case 5:
                this.delegate.invokeAction(obj);
                return;
            case 6:
                this.delegate.invokeAction(obj);
                return;
            case 7:
                this.delegate.invokeAction(obj);
                return;
            case 8:
                this.delegate.invokeAction(obj);
                return;
            default:
                this.delegate.invokeAction(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality needs the other object to be both an Observer and a ReferenceSource; anything
        // else, including null, gives false.
        switch (this.switching_field) {
            case 0:
                if (obj instanceof Observer) {
                    if ((obj instanceof ReferenceSource) && (obj instanceof ReferenceSource)) {
                        // Calling getFunctionReference on the other wrapper casts its delegate, so
                        // a wrapper around a callback that is not a FunctionReference throws here
                        // instead of returning false.
                        Object functionReference = ((ReferenceSource) obj).getFunctionReference();
                        // Equality is decided by this delegate's equals against the other's
                        // reference. Example: wrapping the same callback object twice gives two
                        // wrappers that compare equal.
                        boolean equal = this.delegate.equals(functionReference);
                        return equal;
                    }
                }
                break;
            case 1:
                if (obj instanceof Observer) {
                    if ((obj instanceof ReferenceSource) && (obj instanceof ReferenceSource)) {
                        Object functionReference2 = ((ReferenceSource) obj).getFunctionReference();
                        boolean equal = this.delegate.equals(functionReference2);
                        return equal;
                    }
                }
                break;
            case 2:
                if (obj instanceof Observer) {
                    if ((obj instanceof ReferenceSource) && (obj instanceof ReferenceSource)) {
                        Object functionReference3 = ((ReferenceSource) obj).getFunctionReference();
                        boolean equal = this.delegate.equals(functionReference3);
                        return equal;
                    }
                }
                break;
            case 3:
                if (obj instanceof Observer) {
                    if ((obj instanceof ReferenceSource) && (obj instanceof ReferenceSource)) {
                        Object functionReference4 = ((ReferenceSource) obj).getFunctionReference();
                        boolean equal = this.delegate.equals(functionReference4);
                        return equal;
                    }
                }
                break;
            case 4:
                if (obj instanceof Observer) {
                    if ((obj instanceof ReferenceSource) && (obj instanceof ReferenceSource)) {
                        Object functionReference5 = ((ReferenceSource) obj).getFunctionReference();
                        boolean equal = this.delegate.equals(functionReference5);
                        return equal;
                    }
                }
                break;
            case 5:
                if (obj instanceof Observer) {
                    if ((obj instanceof ReferenceSource) && (obj instanceof ReferenceSource)) {
                        // This branch keeps the reference typed as FunctionReference, but the
                        // comparison is the same as in the other branches.
                        FunctionReference functionReference6 = ((ReferenceSource) obj).getFunctionReference();
                        return this.delegate.equals(functionReference6);
                    }
                }
                break;
            case 6:
                if (obj instanceof Observer) {
                    if ((obj instanceof ReferenceSource) && (obj instanceof ReferenceSource)) {
                        Object functionReference7 = ((ReferenceSource) obj).getFunctionReference();
                        boolean equal = this.delegate.equals(functionReference7);
                        return equal;
                    }
                }
                break;
            case 7:
                if (obj instanceof Observer) {
                    if ((obj instanceof ReferenceSource) && (obj instanceof ReferenceSource)) {
                        Object functionReference8 = ((ReferenceSource) obj).getFunctionReference();
                        boolean equal = this.delegate.equals(functionReference8);
                        return equal;
                    }
                }
                break;
            case 8:
                if (obj instanceof Observer) {
                    if ((obj instanceof ReferenceSource) && (obj instanceof ReferenceSource)) {
                        Object functionReference9 = ((ReferenceSource) obj).getFunctionReference();
                        boolean equal = this.delegate.equals(functionReference9);
                        return equal;
                    }
                }
                break;
            default:
                if (obj instanceof Observer) {
                    if ((obj instanceof ReferenceSource) && (obj instanceof ReferenceSource)) {
                        Object functionReference10 = ((ReferenceSource) obj).getFunctionReference();
                        boolean equal = this.delegate.equals(functionReference10);
                        return equal;
                    }
                }
                break;
        }
        // Reached when the other object is not an Observer or not a ReferenceSource.
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate, matching equals, which compares delegates.
        switch (this.switching_field) {
            case 0:
                return this.delegate.hashCode();
            case 1:
                return this.delegate.hashCode();
            case 2:
                return this.delegate.hashCode();
            case 3:
                return this.delegate.hashCode();
            case 4:
                return this.delegate.hashCode();
            case 5:
                return this.delegate.hashCode();
            case 6:
                return this.delegate.hashCode();
            case 7:
                return this.delegate.hashCode();
            case 8:
                return this.delegate.hashCode();
            default:
                return this.delegate.hashCode();
        }
    }
}
