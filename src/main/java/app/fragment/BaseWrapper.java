/*
 * Stores one object in the untyped target field, picked by which constructor runs, and each method
 * group casts target back to the type it expects. Annotations pair with getAnnotations,
 * DescriptorOwner with getDescriptor, FragmentState with isVisibilityConsistent, and the
 * no-argument constructor's ArrayList with addString and drainStrings. A method used on an
 * instance built with a different constructor throws ClassCastException. Null inputs and null
 * results are rejected through two static helpers that build a formatted message and always throw.
 */
package app.fragment;

import static java.util.Objects.requireNonNull;

import android.view.View;

import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;

import annotations.Annotated;
import annotations.Annotations;
import binary.CallbackHost;
import binary.CallbackResult;
import constants.DeclarationNode;
import names.DescriptorKey;
import names.DescriptorName;
import receivers.DescriptorVisitor;
import types.DescriptorOwner;
import errors.ErrorReporter;

public abstract class BaseWrapper implements Annotated, DescriptorVisitor, CallbackHost {

    /**
     * The runtime type of this value decides which methods work on the instance. The Class
     * constructor stores its argument without a null check.
     */
    public final Object target;

    public BaseWrapper(Annotations annotations) {
        // The helper never returns, so a null argument never reaches the assignment.
        if (annotations == null) {
            throwAnnotationsNullError(0);
        }
        target = annotations;
    }

    @Override
    public Annotations getAnnotations() {
        Annotations $receiver = (Annotations) target;
        // Code 1 produces an IllegalStateException naming getAnnotations as a method that must not
        // return null.
        if ($receiver == null) throwAnnotationsNullError(1);
        return $receiver;
    }

    public BaseWrapper(DescriptorOwner receiver) {
        if (receiver == null) {
            throwReceiverNullError(0);
        }
        target = receiver;
    }

    @Override
    public DescriptorOwner getDescriptor() {
        DescriptorOwner $receiver = (DescriptorOwner) target;
        // Code 1 makes the message name getType, not getDescriptor.
        if ($receiver == null) throwReceiverNullError(1);
        return $receiver;
    }

    public BaseWrapper(FragmentState state) {
        // A null state fails here with NullPointerException.
        target = requireNonNull(state);
    }

    // Maps the view's current visibility to a state code and compares it with the expected state.
    public boolean isVisibilityConsistent() {
        FragmentState state = (FragmentState) target;
        // A fragment without a view maps to code 0, which counts as not visible.
        View view = state.fragment.view;
        int newVisibility;
        if (view != null) {
            float alpha = view.getAlpha();
            // The switch runs unless the view is both VISIBLE and fully transparent.
            if (alpha != 0 || view.getVisibility() != View.VISIBLE) {
                int visibility = view.getVisibility();
                switch (visibility) {
                    case View.GONE:
                        newVisibility = 3;
                        break;
                    case View.VISIBLE:
                        newVisibility = 2;
                        break;
                    case View.INVISIBLE:
                        newVisibility = 4;
                        break;
                    default:
                        // An unrecognised visibility value is reported and treated as
                        // inconsistent.
                        ErrorReporter.report(androidx.datastore.preferences.protobuf.c_2.j(visibility, "Unknown visibility "));
                        return false;
                }
            } else {
                // A fully transparent visible view counts as invisible
                newVisibility = 4;
            }
        } else {
            newVisibility = 0;
        }
        int finalState = state.finalState;
        // Codes match exactly, or neither side is 2 (visible). For example, GONE gives 3 and a
        // finalState of 4 returns true, because both are hidden. Code 2 with a finalState of 4
        // returns false.
        return newVisibility == finalState || newVisibility != 2 && finalState != 2;
    }

    public BaseWrapper() {
        target = new ArrayList<>();
    }

    @Override
    public CallbackResult findCachedEntry(DescriptorKey key) {
        // No lookup is done, so every key misses.
        return null;
    }

    @Override
    public void onDeclaration(DeclarationNode node) {
    }

    @Override
    public void onCallbackAdded(DescriptorKey key, DescriptorName contextName) {
    }

    @Override
    public void addString(Object str) {
        // Objects that are not strings are dropped without error.
        if (str instanceof String) {
            ((ArrayList) target).add((String) str);
        }
    }

    @Override
    public void drainStrings() {
        // Passes the collected strings in insertion order. The list is not cleared, so a later
        // call passes the earlier strings again.
        applyStrings((String[]) ((ArrayList) target).toArray(new String[0]));
    }

    public abstract Object create(com.google.crypto.tink.shaded.protobuf.a_2 message);

    public abstract com.google.crypto.tink.shaded.protobuf.a_2 parse(com.google.crypto.tink.shaded.protobuf.i_2 data)
            throws com.google.crypto.tink.shaded.protobuf.d0_2;

    /**
     * Rejection is signalled by throwing InvalidAlgorithmParameterException, not by a return
     * value.
     */
    public abstract void validate(com.google.crypto.tink.shaded.protobuf.a_2 message) throws InvalidAlgorithmParameterException;

    public abstract void applyStrings(String[] strArr);

    public static void throwAnnotationsNullError(int i) {

        Object[] objArr;
        String str;
        switch (i) {
            case 1:
                str = "@NotNull method %s.%s must not return null";
                break;
            default:
                str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
        }
        // The array length matches the placeholder count: 2 for the return message and 3 for the
        // parameter message.
        switch (i) {
            case 1:
                objArr = new Object[2];
                break;
            default:
                objArr = new Object[3];
                break;
        }
        switch (i) {
            case 1:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
                break;
            default:
                objArr[0] = "annotations";
                break;
        }
        switch (i) {
            case 1:
                objArr[1] = "getAnnotations";
                break;
            default:
                objArr[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
                break;
        }
        switch (i) {
            case 1:
                break;
            default:
                objArr[2] = "<init>";
                break;
        }
        String format = String.format(str, objArr);
        switch (i) {
            case 1:
                throw new IllegalStateException(format);
            default:
                throw new IllegalArgumentException(format);
        }
    }

    /**
     * Codes 1 and 2 throw IllegalStateException naming getType or getOriginal as the method that
     * returned null. Any other code throws IllegalArgumentException for parameter receiverType of
     * the constructor.
     */
    public static void throwReceiverNullError(int i) {

        Object[] objArr;
        String str;
        switch (i) {
            case 1:
            case 2:
                str = "@NotNull method %s.%s must not return null";
                break;
            default:
                str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
        }
        switch (i) {
            case 1:
            case 2:
                objArr = new Object[2];
                break;
            default:
                objArr = new Object[3];
                break;
        }
        switch (i) {
            case 1:
            case 2:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
                break;
            default:
                objArr[0] = "receiverType";
                break;
        }
        switch (i) {
            case 1:
                objArr[1] = "getType";
                break;
            case 2:
                objArr[1] = "getOriginal";
                break;
            default:
                objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
                break;
        }
        switch (i) {
            case 1:
            case 2:
                break;
            default:
                objArr[2] = "<init>";
                break;
        }
        String format = String.format(str, objArr);
        switch (i) {
            case 1:
            case 2:
                throw new IllegalStateException(format);
            default:
                throw new IllegalArgumentException(format);
        }
    }

    public BaseWrapper(Class<?> jClass) {
        target = jClass;
    }
}
