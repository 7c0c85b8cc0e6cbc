/*
 * A second-factor code submitted with an optional continuation token and method. Equality, hashing
 * and the string form cover all three values.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public final class TwoFactorVerification {
    public final String code;
    public final String continuationToken;
    public final TwoFactorMethod method;

    public TwoFactorVerification(String code, String continuationToken, TwoFactorMethod method) {
        this.code = code;
        this.continuationToken = continuationToken;
        this.method = method;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TwoFactorVerification) {
                TwoFactorVerification other = (TwoFactorVerification) o;
                // Only code must be non-null. The token uses null-safe areEqual and the enum
                // method is compared by identity, so two nulls match.
                if (code.equals(other.code) && Intrinsics.areEqual(continuationToken, other.continuationToken)
                        && method == other.method) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = code.hashCode() * 31;
        String continuationToken = this.continuationToken;
        // A null token or method contributes 0, so a verification with neither hashes to
        // code.hashCode() times 961.
        result = (result + (continuationToken == null ? 0 : continuationToken.hashCode())) * 31;
        TwoFactorMethod method = this.method;
        return result + (method != null ? method.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.t("TwoFactorVerification(code=", code, ", continuationToken=",
                continuationToken, ", method=").append(method).append(")").toString();
    }
}
