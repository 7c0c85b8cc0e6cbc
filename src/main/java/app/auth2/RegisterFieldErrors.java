/*
 * Holds one optional error message per registration field, where null means the field is valid and
 * a no-argument instance means a form with no errors. copy clears chosen messages by bit mask.
 * equals, hashCode and toString treat every field as nullable, so an instance with all six fields
 * null is a normal value.
 */
package app.auth2;

import app.quavovio.MiteTroUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterFieldErrors {
    public final String firstName;
    public final String lastName;
    public final String mobile;
    public final String national;
    public final String plan;
    public final String username;

    public RegisterFieldErrors(String plan, String username, String firstName, String lastName, String national, String mobile) {
        this.plan = plan;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.national = national;
        this.mobile = mobile;
    }

    // Keeps the errors whose bit is set in the mask and clears the rest.
    public static RegisterFieldErrors copy(RegisterFieldErrors errors, int mask) {
        // Bits: 1 plan, 2 username, 4 first name, 8 last name, 16 national, 32 mobile. Mask 63
        // keeps all six, 0 clears all, and 61 (63 minus 2) clears only the username error. Higher
        // bits are ignored, and errors must be non-null.
        String plan = (mask & 1) != 0 ? errors.plan : null;
        String username = (mask & 2) != 0 ? errors.username : null;
        String firstName = (mask & 4) != 0 ? errors.firstName : null;
        String lastName = (mask & 8) != 0 ? errors.lastName : null;
        String national = (mask & 16) != 0 ? errors.national : null;
        String mobile = (mask & 32) != 0 ? errors.mobile : null;
        return new RegisterFieldErrors(plan, username, firstName, lastName, national, mobile);
    }

    /** copy under the name the decompiled callers use (the register plan pick, LambdaHandler kind 15). */
    public static RegisterFieldErrors copy$default(RegisterFieldErrors errors, int mask) {
        return copy(errors, mask);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegisterFieldErrors)) {
            return false;
        }
        RegisterFieldErrors errors = (RegisterFieldErrors) other;
        // Intrinsics.areEqual treats two nulls as equal, so two valid fields compare equal.
        if (!Intrinsics.areEqual(this.plan, errors.plan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, errors.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, errors.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, errors.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.national, errors.national)) {
            return false;
        }
        return Intrinsics.areEqual(this.mobile, errors.mobile);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Standard 31-multiplier hash in field order, with a null message hashing as 0, which
        // stays consistent with the null-tolerant equals.
        String plan = this.plan;
        int hash = (plan == null ? 0 : plan.hashCode()) * 31;
        String username = this.username;
        int hash2 = (hash + (username == null ? 0 : username.hashCode())) * 31;
        String firstName = this.firstName;
        int hash3 = (hash2 + (firstName == null ? 0 : firstName.hashCode())) * 31;
        String lastName = this.lastName;
        int hash4 = (hash3 + (lastName == null ? 0 : lastName.hashCode())) * 31;
        String national = this.national;
        int hash5 = (hash4 + (national == null ? 0 : national.hashCode())) * 31;
        String mobile = this.mobile;
        return hash5 + (mobile != null ? mobile.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = androidx.datastore.preferences.protobuf.c_2.t("RegisterFieldErrors(plan=", this.plan,
                ", username=", this.username, ", firstName=");
        MiteTroUtils.appendStrings(builder, this.firstName, ", lastName=", this.lastName, ", national=");
        // StringBuilder.append writes a null message as the text "null".
        return builder.append(this.national).append(", mobile=").append(this.mobile).append(")").toString();
    }

    /**
     * Same result as copy with mask 0: every field is null, meaning no errors.
     */
    public RegisterFieldErrors() {
        this(null, null, null, null, null, null);
    }
}
