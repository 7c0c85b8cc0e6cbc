/*
 * Value holder for a list of plan packages. equals and hashCode depend on that list alone, so two
 * instances with equal lists compare equal, and hashCode needs the list to be non-null.
 */
package model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterFormPlans {
    public final List packages;

    public RegisterFormPlans(List packages) {
        this.packages = packages;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RegisterFormPlans)) {
            return false;
        }
        RegisterFormPlans other = (RegisterFormPlans) o;
        if (!Intrinsics.areEqual(packages, other.packages)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return packages.hashCode();
    }

    @Override
    public final String toString() {
        return "RegisterFormPlans(packages=" + packages + ")";
    }
}
