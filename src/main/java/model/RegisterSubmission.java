/*
 * Immutable registration request holding a plan id, person type, username, first and last names,
 * national code and mobile number. equals compares all seven fields. hashCode and toString also
 * account for a fixed redirect URL that is not a field, so that URL appears in every string form.
 */
package model;

import app.quavovio.MiteTroUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterSubmission {
    public final int planId;
    public final String personType;
    public final String username;
    public final String firstName;
    public final String lastName;
    public final String nationalCode;
    public final String mobile;

    public RegisterSubmission(int planId, String personType, String username, String firstName, String lastName, String nationalCode, String mobile) {
        this.planId = planId;
        this.personType = personType;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nationalCode = nationalCode;
        this.mobile = mobile;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RegisterSubmission) {
                RegisterSubmission other = (RegisterSubmission) o;
                // personType, nationalCode and mobile are compared with equals and must be
                // non-null; username, firstName and lastName go through null-safe areEqual.
                if (planId == other.planId && personType.equals(other.personType)
                        && Intrinsics.areEqual(username, other.username)
                        && Intrinsics.areEqual(firstName, other.firstName)
                        && Intrinsics.areEqual(lastName, other.lastName)
                        && nationalCode.equals(other.nationalCode) && mobile.equals(other.mobile)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31 in declaration order, with mobile last,
        // before the constant term. Because that term is the same for every instance, equal
        // submissions still hash alike.
        int result = Integer.hashCode(planId) * 31;
        result = androidx.datastore.preferences.protobuf.c_2.f(personType, result, 31);
        result = androidx.datastore.preferences.protobuf.c_2.f(username, result, 31);
        result = androidx.datastore.preferences.protobuf.c_2.f(firstName, result, 31);
        result = androidx.datastore.preferences.protobuf.c_2.f(lastName, result, 31);
        result = androidx.datastore.preferences.protobuf.c_2.f(nationalCode, result, 31);
        // The fixed redirect URL contributes a constant hash.
        return (mobile.hashCode() + result) * 31 + 1350781216;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RegisterSubmission(planId=");
        builder.append(planId);
        builder.append(", personType=");
        builder.append(personType);
        builder.append(", username=");
        MiteTroUtils.appendParts(builder, username, ", firstName=", firstName, ", lastName=");
        MiteTroUtils.appendParts(builder, lastName, ", nationalCode=", nationalCode, ", mobile=");
        // The string ends with a redirectUrl entry and the closing parenthesis, placed after
        // mobile.
        return androidx.datastore.preferences.protobuf.c_2.q(builder, mobile, ", redirectUrl=exampleapp://register/callback)");
    }
}
