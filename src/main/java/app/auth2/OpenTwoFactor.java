/*
 * Login event telling the screen to open two-factor entry with a continuation token, the available
 * methods and the method to start with. Equality compares all three fields, comparing the method
 * by enum identity.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;
import model.TwoFactorMethod;

import java.util.List;

public final class OpenTwoFactor implements LoginState {
    public final String continuationToken;
    public final TwoFactorMethod initialDeliveryMethod;
    /**
     * Declared as Object although the constructor only accepts a List; the collector casts it to
     * Collection to build an array.
     */
    public final Object twoFactorMethods;

    public OpenTwoFactor(String continuationToken, List twoFactorMethods, TwoFactorMethod initialDeliveryMethod) {
        this.continuationToken = continuationToken;
        this.twoFactorMethods = twoFactorMethods;
        this.initialDeliveryMethod = initialDeliveryMethod;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OpenTwoFactor
                && Intrinsics.areEqual(this.continuationToken, ((OpenTwoFactor) other).continuationToken)
                && this.twoFactorMethods.equals(((OpenTwoFactor) other).twoFactorMethods)
                && this.initialDeliveryMethod == ((OpenTwoFactor) other).initialDeliveryMethod;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the fields as (token * 31 + methods) * 31 + method, in the same field order
        // that equals uses.
        return this.initialDeliveryMethod.hashCode()
                + ((this.twoFactorMethods.hashCode()
                + (this.continuationToken.hashCode() * 31))
                * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OpenTwoFactor(continuationToken=" + this.continuationToken + ", twoFactorMethods=" + this.twoFactorMethods + ", initialDeliveryMethod=" + this.initialDeliveryMethod + ")";
    }
}
