/*
 * A LoginResult saying the login needs a second factor. It carries a continuation token, the
 * available methods and the method first used for delivery, with value equality over all three.
 */
package model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RequiresTwoFactor implements LoginResult {
    public final String continuationToken;
    /**
     * Declared as Object but set from the constructor's List. equals and hashCode use the list's
     * own implementations, and hashCode needs it to be non-null.
     */
    public final Object twoFactorMethods;
    public final TwoFactorMethod initialDeliveryMethod;

    public RequiresTwoFactor(String continuationToken, List twoFactorMethods, TwoFactorMethod initialDeliveryMethod) {
        this.continuationToken = continuationToken;
        this.twoFactorMethods = twoFactorMethods;
        this.initialDeliveryMethod = initialDeliveryMethod;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RequiresTwoFactor) {
                // Only the token may be null here. The enum is compared by identity, which is
                // enough for enum constants, and hashCode dereferences both the methods and the
                // delivery method.
                RequiresTwoFactor other = (RequiresTwoFactor) o;
                if (Intrinsics.areEqual(continuationToken, other.continuationToken)
                        && twoFactorMethods.equals(other.twoFactorMethods)
                        && initialDeliveryMethod == other.initialDeliveryMethod) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = (continuationToken != null ? continuationToken.hashCode() : 0) * 31;
        result = (twoFactorMethods.hashCode() + result) * 31;
        return initialDeliveryMethod.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RequiresTwoFactor(continuationToken=" + continuationToken + ", twoFactorMethods=" + twoFactorMethods
                + ", initialDeliveryMethod=" + initialDeliveryMethod + ")";
    }
}
