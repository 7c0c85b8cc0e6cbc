/*
 * Supertype policy that maps a type to a simple type after substitution: it takes the lower bound
 * of a flexible type, applies the held Substitutor with mode 1, and converts the result back
 * through the type system.
 */
package types.system;

import u9.Substitutor;
import u9.TypeCheckerContext;
import u9.TypeHelpers;
import x9.KotlinType;
import x9.SimpleType;

public final class SubstitutingTypeChecker extends TypeHelpers {
    public final TypeSystemContext typeSystem;
    public final Substitutor substitution;

    public SubstitutingTypeChecker(TypeSystemContext typeSystem, Substitutor substitution) {
        this.typeSystem = typeSystem;
        this.substitution = substitution;
    }

    @Override
    public final SimpleType substitute(TypeCheckerContext configuration, KotlinType type) {
        configuration.getClass();
        type.getClass();
        TypeSystemContext typeSystem = this.typeSystem;
        u9.SimpleKotlinType lowerBound = typeSystem.lowerBoundIfFlexible(type);
        u9.SimpleKotlinType substitutedType = typeSystem.asSimpleType(substitution.substitute(1, lowerBound));
        // The getClass calls act as null checks: a null argument or a null asSimpleType result
        // throws NullPointerException.
        substitutedType.getClass();
        return substitutedType;
    }
}
